/*
 * Decodes a PeltedorPollLayer from 26 serialized elements. These are vote counts, theme, position
 * and size, option and title text, and option height, followed by optional scale, rotation, title
 * flag, seven nullable colors read through ColorSerializer, four style flags and a nullable custom
 * payload. The descriptor assigns each element an index, and childSerializers supplies the
 * matching serializer for each index. deserialize fills one local per element, reading either all
 * of them in order or each one by the index the format reports, then builds the layer from those
 * locals. Encoding is not supported.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.peltedor.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object PollLayerSerializer: GeneratedSerializer<PeltedorPollLayer> {
    /**
     * Serial names are short wire keys that differ from the constructor parameters they feed; for
     * example, "o_h" becomes optionsButtonHeight. The addElement order sets indices 0–25, and
     * childSerializers and both branches of deserialize must follow that same order.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.appsamurai.peltedor.data.PeltedorPollLayer",
        generatedSerializer = PollLayerSerializer,
        elementsCount = 26
    ).apply {
        addElement("l_o_vote_count", isOptional = false)
        addElement("r_o_vote_count", isOptional = false)
        addElement("theme", isOptional = false)
        addElement("x", isOptional = false)
        addElement("y", isOptional = false)
        addElement("w", isOptional = false)
        addElement("h", isOptional = false)
        addElement("l_o_text", isOptional = false)
        addElement("r_o_text", isOptional = false)
        addElement("p_text", isOptional = false)
        addElement("o_h", isOptional = false)
        // Elements 11 through 25 are flagged optional in the descriptor. When one is absent from
        // the input, deserialize keeps the initial value of its local.
        addElement("scale", isOptional = true)
        addElement("rotation", isOptional = true)
        addElement("has_title", isOptional = true)
        addElement("p_border_color", isOptional = true)
        addElement("p_middle_color", isOptional = true)
        addElement("p_text_color", isOptional = true)
        addElement("l_o_text_color", isOptional = true)
        addElement("r_o_text_color", isOptional = true)
        addElement("o_percentage_color", isOptional = true)
        addElement("o_button_color", isOptional = true)
        addElement("is_bold", isOptional = true)
        addElement("is_italic", isOptional = true)
        addElement("p_option_is_bold", isOptional = true)
        addElement("p_option_is_italic", isOptional = true)
        addElement("custom_payload", isOptional = true)
    }

    /**
     * PeltedorPollLayer has no type parameters, so there are no parameter serializers to report.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Position i in this array is the serializer for descriptor element i, so 14–20 are the
     * nullable color serializers and 25 is the nullable String. Each type here must match the
     * decode call used for the same index in deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            Float.serializer(),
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
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): PeltedorPollLayer {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor = descriptor)

        // Bit i is set once element i has been decoded
        var seen0 = 0
        // Each local starts at zero, false or null. An element missing from the input keeps that
        // value, and that value, not any default declared on PeltedorPollLayer, is what the
        // constructor receives. For example, input without "scale" yields scale = 0.
        var leftOptionVoteCount: Int = 0
        var rightOptionVoteCount: Int = 0
        var theme: String = ""
        var x: Float = 0F
        var y: Float = 0F
        var w: Float = 0F
        var h: Float = 0F
        var leftOptionText: String = ""
        var rightOptionText: String = ""
        var pollText: String = ""
        var optionHeight: Float = 0F
        // scale is read with decodeIntElement while rotation and optionHeight use
        // decodeFloatElement, so the input must supply each in the type its decode call expects.
        var scale: Int = 0
        var rotation: Float = 0F
        var hasTitle: Boolean = false
        var pollBorderColor: ColorWrapper? = null
        var pollMiddleColor: ColorWrapper? = null
        var pollTextColor: ColorWrapper? = null
        var leftOptionTextColor: ColorWrapper? = null
        var rightOptionTextColor: ColorWrapper? = null
        var optionPercentageColor: ColorWrapper? = null
        var optionButtonColor: ColorWrapper? = null
        var isBold: Boolean = false
        var isItalic: Boolean = false
        var pollOptionIsBold: Boolean = false
        var pollOptionIsItalic: Boolean = false
        var customPayload: String? = null

        // Sequential formats supply all 26 elements in descriptor order, so each one is read at
        // its fixed index. previousValue is null throughout because nothing has been read before.
        if (compositeDecoder.decodeSequentially()) {
            leftOptionVoteCount = compositeDecoder.decodeIntElement(descriptor = descriptor, index = 0)
            rightOptionVoteCount = compositeDecoder.decodeIntElement(descriptor = descriptor, index = 1)
            theme = compositeDecoder.decodeStringElement(descriptor = descriptor, index = 2)
            x = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 3)
            y = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 4)
            w = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 5)
            h = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 6)
            leftOptionText = compositeDecoder.decodeStringElement(descriptor = descriptor, index = 7)
            rightOptionText = compositeDecoder.decodeStringElement(descriptor = descriptor, index = 8)
            pollText = compositeDecoder.decodeStringElement(descriptor = descriptor, index = 9)
            optionHeight = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 10)
            scale = compositeDecoder.decodeIntElement(descriptor = descriptor, index = 11)
            rotation = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 12)
            hasTitle = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 13)
            // The colors go through the nullable element path, so an explicit null in the input
            // leaves the ColorWrapper null without calling ColorSerializer.
            pollBorderColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 14, deserializer = ColorSerializer, previousValue = null)
            pollMiddleColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 15, deserializer = ColorSerializer, previousValue = null)
            pollTextColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 16, deserializer = ColorSerializer, previousValue = null)
            leftOptionTextColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 17, deserializer = ColorSerializer, previousValue = null)
            rightOptionTextColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 18, deserializer = ColorSerializer, previousValue = null)
            optionPercentageColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 19, deserializer = ColorSerializer, previousValue = null)
            optionButtonColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 20, deserializer = ColorSerializer, previousValue = null)
            isBold = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 21)
            isItalic = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 22)
            pollOptionIsBold = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 23)
            pollOptionIsItalic = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 24)
            // A null payload stays null, and a string payload is stored exactly as decoded.
            customPayload = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 25, deserializer = String.serializer(), previousValue = null)
            // 67108863 is 2^26 − 1, whose low 26 bits are set, marking every index 0–25 as
            // decoded.
            seen0 = 67108863
        } else {
            while (true) {
                // Indices arrive in input order, not descriptor order. For example, input listing
                // "p_text" and then "x" yields 9, then 3, then CompositeDecoder.DECODE_DONE.
                val index = compositeDecoder.decodeElementIndex(descriptor = descriptor)
                when (index) {
                    0 -> leftOptionVoteCount =
                        compositeDecoder.decodeIntElement(descriptor = descriptor, index = 0)
                    1 -> rightOptionVoteCount =
                        compositeDecoder.decodeIntElement(descriptor = descriptor, index = 1)
                    2 -> theme = compositeDecoder.decodeStringElement(descriptor = descriptor, index = 2)
                    3 -> x = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 3)
                    4 -> y = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 4)
                    5 -> w = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 5)
                    6 -> h = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 6)
                    7 -> leftOptionText =
                        compositeDecoder.decodeStringElement(descriptor = descriptor, index = 7)
                    8 -> rightOptionText =
                        compositeDecoder.decodeStringElement(descriptor = descriptor, index = 8)
                    9 -> pollText = compositeDecoder.decodeStringElement(descriptor = descriptor, index = 9)
                    10 -> optionHeight = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 10)
                    11 -> scale = compositeDecoder.decodeIntElement(descriptor = descriptor, index = 11)
                    12 -> rotation = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 12)
                    13 -> hasTitle = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 13)
                    // The color decoded so far for this index is passed as previousValue, so the
                    // format gets the earlier value if the same key appears again.
                    14 -> pollBorderColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 14, deserializer = ColorSerializer, previousValue = pollBorderColor)
                    15 -> pollMiddleColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 15, deserializer = ColorSerializer, previousValue = pollMiddleColor)
                    16 -> pollTextColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 16, deserializer = ColorSerializer, previousValue = pollTextColor)
                    17 -> leftOptionTextColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 17, deserializer = ColorSerializer, previousValue = leftOptionTextColor)
                    18 -> rightOptionTextColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 18, deserializer = ColorSerializer, previousValue = rightOptionTextColor)
                    19 -> optionPercentageColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 19, deserializer = ColorSerializer, previousValue = optionPercentageColor)
                    20 -> optionButtonColor = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 20, deserializer = ColorSerializer, previousValue = optionButtonColor)
                    21 -> isBold = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 21)

                    22 -> isItalic = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 22)
                    23 -> pollOptionIsBold = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 23)
                    24 -> pollOptionIsItalic = compositeDecoder.decodeBooleanElement(descriptor = descriptor, index = 24)
                    25 -> customPayload = compositeDecoder.decodeNullableSerializableElement(descriptor = descriptor, index = 25, deserializer = String.serializer(), previousValue = customPayload)
                    // DECODE_DONE breaks out before the bit update, so the negative sentinel never
                    // reaches the shift. Any other index outside 0–25 throws
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
                // Index 25 sets 1 shl 25 = 33554432. An Int holds bits 0–31, so all 26 indices fit
                // in one mask.
                seen0 = seen0 or (1 shl index)
            }
        }
        // endStructure closes the object opened by beginStructure above, and it runs only after
        // every element has been read and before the layer is built.
        compositeDecoder.endStructure(descriptor = descriptor)
        // Some locals change name on the way into the constructor: optionHeight becomes
        // optionsButtonHeight, optionButtonColor becomes optionsButtonColor, and pollOptionIsBold
        // and pollOptionIsItalic become optionIsBold and optionIsItalic. The rest pass through
        // under the same name.
        return PeltedorPollLayer(
            leftOptionVoteCount = leftOptionVoteCount,
            rightOptionVoteCount = rightOptionVoteCount,
            theme = theme,
            x = x,
            y = y,
            w = w,
            h = h,
            leftOptionText = leftOptionText,
            rightOptionText = rightOptionText,
            pollText = pollText,
            optionsButtonHeight = optionHeight,
            scale = scale,
            rotation = rotation,
            hasTitle = hasTitle,
            pollBorderColor = pollBorderColor,
            pollMiddleColor = pollMiddleColor,
            pollTextColor = pollTextColor,
            leftOptionTextColor = leftOptionTextColor,
            rightOptionTextColor = rightOptionTextColor,
            optionPercentageColor = optionPercentageColor,
            optionsButtonColor = optionButtonColor,
            isBold = isBold,
            isItalic = isItalic,
            optionIsBold = pollOptionIsBold,
            optionIsItalic = pollOptionIsItalic,
            customPayload = customPayload
        )
    }

    // This serializer only decodes
    override fun serialize(encoder: Encoder, value: PeltedorPollLayer) {
        // Encoding a PeltedorPollLayer through this serializer fails at once with an
        // UnsupportedOperationException that carries no message.
        throw UnsupportedOperationException()
    }
}
