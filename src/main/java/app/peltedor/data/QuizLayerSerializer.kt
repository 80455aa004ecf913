/*
 * Turns a structured input with 29 named elements into a QuizLayerData through the
 * kotlinx.serialization decoder API. The descriptor fixes each element's name and index,
 * childSerializers lists the matching serializer per index, and deserialize reads by those same
 * indices, so the three must change together and keep one order. Decoding takes either an in-order
 * path or a keyed path driven by decodeElementIndex, and builds the result only after the
 * structure is closed. Encoding is not supported: serialize throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.peltedor.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object QuizLayerSerializer : GeneratedSerializer<QuizLayerData> {

    /**
     * Element indices follow the addElement call order, 0 to 28, matching the count of 29 passed
     * to the constructor; the boolean argument flags an element as optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.appsamurai.peltedor.data.PeltedorQuizLayer", QuizLayerSerializer, 29
    ).apply {
        addElement("theme", false)
        addElement("x", false)
        addElement("y", false)
        addElement("w", false)
        addElement("h", false)
        addElement("o_h", false)
        addElement("q_text", false)
        addElement("q_o_texts", false)
        // From index 8 onward every element is flagged optional, yet the in-order path in
        // deserialize still reads each of them.
        addElement("q_o_votes", true)
        addElement("q_answer", true)
        addElement("scale", true)
        addElement("rotation", true)
        addElement("has_title", true)
        addElement("q_bg_color", true)
        addElement("q_text_color", true)
        addElement("q_text_bg_color", true)
        addElement("q_o_text_color", true)
        addElement("q_o_bg_color", true)
        addElement("q_o_border_color", true)
        addElement("w_answer_color", true)
        addElement("r_answer_color", true)
        addElement("percent_bar_color", true)
        addElement("q_s_o_border_color", true)
        addElement("q_border_color", true)
        addElement("is_bold", true)
        addElement("is_italic", true)
        addElement("q_option_is_bold", true)
        addElement("q_option_is_italic", true)
        addElement("custom_payload", true)
    }

    /**
     * Entry i must hold the serializer for descriptor element i; for example index 10 (scale) is
     * an Int serializer and index 11 (rotation) a Float one, matching decodeIntElement and
     * decodeFloatElement in deserialize. The nullable wrappers mark the elements that may decode
     * to null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Float.serializer(),
        Float.serializer(),
        Float.serializer(),
        Float.serializer(),
        Float.serializer(),
        String.serializer(),
        ListSerializer(String.serializer()),
        ListSerializer(Int.serializer()).nullable,
        Int.serializer().nullable,
        Int.serializer(),
        Float.serializer(),
        Boolean.serializer(),
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        ColorSerializer.nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer().nullable
    )

    /**
     * Each local starts at the value the result gets when its element is never read on the keyed
     * path: 0 or 0f for numbers, false for flags and null for everything else.
     */
    override fun deserialize(decoder: Decoder): QuizLayerData {
        val dec = decoder.beginStructure(descriptor)
        var theme: String? = null
        var x = 0f; var y = 0f; var w = 0f; var h = 0f; var oH = 0f
        var qText: String? = null
        var qOTexts: List<String>? = null
        var qOVotes: List<Int>? = null
        var qAnswer: Int? = null
        var scale = 0
        var rotation = 0f
        var hasTitle = false
        var qBgColor: ColorWrapper? = null
        var qTextColor: ColorWrapper? = null
        var qTextBgColor: ColorWrapper? = null
        var qOTextColor: ColorWrapper? = null
        var qOBgColor: ColorWrapper? = null
        var qOBorderColor: ColorWrapper? = null
        var wAnswerColor: ColorWrapper? = null
        var rAnswerColor: ColorWrapper? = null
        var percentBarColor: ColorWrapper? = null
        var qSOBorderColor: ColorWrapper? = null
        var qBorderColor: ColorWrapper? = null
        var isBold = false
        var isItalic = false
        var qOptionIsBold = false
        var qOptionIsItalic = false
        var customPayload: String? = null

        // Only a decoder that reports sequential mode takes this branch; it reads all 29 elements
        // by fixed index, optional ones included, without asking which element comes next.
        if (dec.decodeSequentially()) {
            // Formats that guarantee element order are read field by field
            theme = dec.decodeStringElement(descriptor, 0)
            x = dec.decodeFloatElement(descriptor, 1)
            y = dec.decodeFloatElement(descriptor, 2)
            w = dec.decodeFloatElement(descriptor, 3)
            h = dec.decodeFloatElement(descriptor, 4)
            oH = dec.decodeFloatElement(descriptor, 5)
            qText = dec.decodeStringElement(descriptor, 6)
            qOTexts = dec.decodeSerializableElement(descriptor, 7, ListSerializer(String.serializer()))
            // Nullable reads accept an explicit null in place of a value and leave the field null.
            qOVotes = dec.decodeNullableSerializableElement(descriptor, 8, ListSerializer(Int.serializer()))
            qAnswer = dec.decodeNullableSerializableElement(descriptor, 9, Int.serializer())
            // scale is read as an Int, unlike the Float layout fields around it, so a fractional
            // value at this index fails to decode.
            scale = dec.decodeIntElement(descriptor, 10)
            rotation = dec.decodeFloatElement(descriptor, 11)
            hasTitle = dec.decodeBooleanElement(descriptor, 12)
            // The eleven color elements at indices 13 to 23 all go through ColorSerializer, and
            // each may be null on its own.
            qBgColor = dec.decodeNullableSerializableElement(descriptor, 13, ColorSerializer)
            qTextColor = dec.decodeNullableSerializableElement(descriptor, 14, ColorSerializer)
            qTextBgColor = dec.decodeNullableSerializableElement(descriptor, 15, ColorSerializer)
            qOTextColor = dec.decodeNullableSerializableElement(descriptor, 16, ColorSerializer)
            qOBgColor = dec.decodeNullableSerializableElement(descriptor, 17, ColorSerializer)
            qOBorderColor = dec.decodeNullableSerializableElement(descriptor, 18, ColorSerializer)
            wAnswerColor = dec.decodeNullableSerializableElement(descriptor, 19, ColorSerializer)
            rAnswerColor = dec.decodeNullableSerializableElement(descriptor, 20, ColorSerializer)
            percentBarColor = dec.decodeNullableSerializableElement(descriptor, 21, ColorSerializer)
            qSOBorderColor = dec.decodeNullableSerializableElement(descriptor, 22, ColorSerializer)
            qBorderColor = dec.decodeNullableSerializableElement(descriptor, 23, ColorSerializer)
            isBold = dec.decodeBooleanElement(descriptor, 24)
            isItalic = dec.decodeBooleanElement(descriptor, 25)
            qOptionIsBold = dec.decodeBooleanElement(descriptor, 26)
            qOptionIsItalic = dec.decodeBooleanElement(descriptor, 27)
            customPayload = dec.decodeNullableSerializableElement(descriptor, 28, String.serializer())
        } else {
            // Keyed path: decodeElementIndex yields the index of the next element present, in
            // whatever order the input holds it, until DECODE_DONE. Elements that never appear
            // keep their starting values, a repeated element overwrites the earlier read, and any
            // other index throws UnknownFieldException.
            loop@ while (true) {
                when (val index = dec.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> theme = dec.decodeStringElement(descriptor, 0)
                    1 -> x = dec.decodeFloatElement(descriptor, 1)
                    2 -> y = dec.decodeFloatElement(descriptor, 2)
                    3 -> w = dec.decodeFloatElement(descriptor, 3)
                    4 -> h = dec.decodeFloatElement(descriptor, 4)
                    5 -> oH = dec.decodeFloatElement(descriptor, 5)
                    6 -> qText = dec.decodeStringElement(descriptor, 6)
                    // For structured elements the value read so far is passed in as the previous
                    // value, so a repeated key hands the earlier list to the decoder.
                    7 -> qOTexts = dec.decodeSerializableElement(descriptor, 7, ListSerializer(String.serializer()), qOTexts)
                    8 -> qOVotes = dec.decodeNullableSerializableElement(descriptor, 8, ListSerializer(Int.serializer()), qOVotes)
                    9 -> qAnswer = dec.decodeNullableSerializableElement(descriptor, 9, Int.serializer(), qAnswer)
                    10 -> scale = dec.decodeIntElement(descriptor, 10)
                    11 -> rotation = dec.decodeFloatElement(descriptor, 11)
                    12 -> hasTitle = dec.decodeBooleanElement(descriptor, 12)
                    13 -> qBgColor = dec.decodeNullableSerializableElement(descriptor, 13, ColorSerializer, qBgColor)
                    14 -> qTextColor = dec.decodeNullableSerializableElement(descriptor, 14, ColorSerializer, qTextColor)
                    15 -> qTextBgColor = dec.decodeNullableSerializableElement(descriptor, 15, ColorSerializer, qTextBgColor)
                    16 -> qOTextColor = dec.decodeNullableSerializableElement(descriptor, 16, ColorSerializer, qOTextColor)
                    17 -> qOBgColor = dec.decodeNullableSerializableElement(descriptor, 17, ColorSerializer, qOBgColor)
                    18 -> qOBorderColor = dec.decodeNullableSerializableElement(descriptor, 18, ColorSerializer, qOBorderColor)
                    19 -> wAnswerColor = dec.decodeNullableSerializableElement(descriptor, 19, ColorSerializer, wAnswerColor)
                    20 -> rAnswerColor = dec.decodeNullableSerializableElement(descriptor, 20, ColorSerializer, rAnswerColor)
                    21 -> percentBarColor = dec.decodeNullableSerializableElement(descriptor, 21, ColorSerializer, percentBarColor)
                    22 -> qSOBorderColor = dec.decodeNullableSerializableElement(descriptor, 22, ColorSerializer, qSOBorderColor)
                    23 -> qBorderColor = dec.decodeNullableSerializableElement(descriptor, 23, ColorSerializer, qBorderColor)
                    24 -> isBold = dec.decodeBooleanElement(descriptor, 24)
                    25 -> isItalic = dec.decodeBooleanElement(descriptor, 25)
                    26 -> qOptionIsBold = dec.decodeBooleanElement(descriptor, 26)
                    27 -> qOptionIsItalic = dec.decodeBooleanElement(descriptor, 27)
                    28 -> customPayload = dec.decodeNullableSerializableElement(descriptor, 28, String.serializer(), customPayload)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure closes the structure opened by beginStructure; it must run after every
        // element is read and before the result is built.
        dec.endStructure(descriptor)

        // theme, qText and qOTexts go through !!, so input lacking any of them fails here with a
        // NullPointerException rather than a serialization error. Example: input holding only
        // theme "dark", q_text "Q" and q_o_texts ["A","B"] yields x, y, w, h, oH and rotation of
        // 0f, scale 0, all flags false, and qOVotes, qAnswer, every color and customPayload null.
        return QuizLayerData(
            theme = theme!!,
            x = x,
            y = y,
            w = w,
            h = h,
            oH = oH,
            qText = qText!!,
            qOTexts = qOTexts!!,
            qOVotes = qOVotes,
            qAnswer = qAnswer,
            scale = scale,
            rotation = rotation,
            hasTitle = hasTitle,
            qBgColor = qBgColor,
            qTextColor = qTextColor,
            qTextBgColor = qTextBgColor,
            qOTextColor = qOTextColor,
            qOBgColor = qOBgColor,
            qOBorderColor = qOBorderColor,
            wAnswerColor = wAnswerColor,
            rAnswerColor = rAnswerColor,
            percentBarColor = percentBarColor,
            qSOBorderColor = qSOBorderColor,
            qBorderColor = qBorderColor,
            isBold = isBold,
            isItalic = isItalic,
            qOptionIsBold = qOptionIsBold,
            qOptionIsItalic = qOptionIsItalic,
            customPayload = customPayload
        )
    }

    // Quiz layers are only ever decoded
    override fun serialize(encoder: Encoder, value: QuizLayerData) {
        // Any attempt to encode a QuizLayerData with this serializer, such as through
        // Json.encodeToString, ends in UnsupportedOperationException.
        throw UnsupportedOperationException()
    }

    /**
     * QuizLayerData has no type parameters, so there are no argument serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
