/*
 * Decodes a promo-code layer from structured input such as JSON, element by element; encoding is
 * not offered. The descriptor lists thirteen elements whose indices match both the
 * childSerializers array and the decode branches. Decoding records which elements arrived in a bit
 * mask, one bit per index. It then rejects input that lacks any of the first six elements and
 * replaces each absent optional element with a default. The file-level suppression lets the code
 * reference the library's internal GeneratedSerializer and missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.peltedor.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PromoCodeLayerSerializer : GeneratedSerializer<PromoCodeLayer> {
    /**
     * Element order fixes each index: text is 0, theme 1, x to h are 2 to 5, rotation 6, l_h 7,
     * the three colors 8 to 10, is_bold 11 and is_italic 12. Reordering these would misalign the
     * index-based reads and mask bits below.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorPromoCodeLayer") {
        element("text", String.serializer().descriptor, isOptional = false)
        element("theme", String.serializer().descriptor, isOptional = false)
        element("x", Float.serializer().descriptor, isOptional = false)
        element("y", Float.serializer().descriptor, isOptional = false)
        element("w", Float.serializer().descriptor, isOptional = false)
        element("h", Float.serializer().descriptor, isOptional = false)
        element("rotation", Float.serializer().descriptor, isOptional = true)
        element("l_h", Float.serializer().nullable.descriptor, isOptional = true)
        element("b_color", ColorWrapper.Companion.nullable.descriptor, isOptional = true)
        element("t_color", ColorWrapper.Companion.nullable.descriptor, isOptional = true)
        element("border_color", ColorWrapper.Companion.nullable.descriptor, isOptional = true)
        element("is_bold", Boolean.serializer().descriptor, isOptional = true)
        element("is_italic", Boolean.serializer().descriptor, isOptional = true)
    }

    override fun deserialize(decoder: Decoder): PromoCodeLayer {
        val desc = this.descriptor
        val d = decoder.beginStructure(desc)

        // shouldDecode ends the element loop; mask gets bit (1 shl index) set for each element
        // read, so reading x at index 2 ors in 4.
        var shouldDecode = true
        var mask = 0
        var promoCode: String? = null
        var theme: String? = null

        // Primitive fields start at zero or false, so the mask, not these starting values, decides
        // whether a default is used.
        var x = 0f
        var y = 0f
        var w = 0f
        var h = 0f
        var rotation = 0f
        var lineHeight: Float? = null
        var backgroundColor: ColorWrapper? = null
        var textColor: ColorWrapper? = null
        var borderColor: ColorWrapper? = null

        var isBold = false
        var isItalic = false

        // When the format promises every element in order, all thirteen are read straight through
        // and the mask becomes 8191, which sets all thirteen bits so no default is applied.
        if (d.decodeSequentially()) {
            promoCode = d.decodeStringElement(desc, 0)
            theme = d.decodeStringElement(desc, 1)
            x = d.decodeFloatElement(desc, 2)
            y = d.decodeFloatElement(desc, 3)
            w = d.decodeFloatElement(desc, 4)
            h = d.decodeFloatElement(desc, 5)
            rotation = d.decodeFloatElement(desc, 6)
            // Null is passed as the previous value because nothing has been read yet in this
            // branch.
            lineHeight = d.decodeNullableSerializableElement<Float>(desc, 7, Float.serializer(), null)
            backgroundColor = d.decodeNullableSerializableElement<ColorWrapper>(desc, 8, ColorWrapper.Companion, null)
            textColor = d.decodeNullableSerializableElement<ColorWrapper>(desc, 9, ColorWrapper.Companion, null)
            borderColor = d.decodeNullableSerializableElement<ColorWrapper>(desc, 10, ColorWrapper.Companion, null)
            isBold = d.decodeBooleanElement(desc, 11)
            isItalic = d.decodeBooleanElement(desc, 12)
            mask = 8191
        } else {
            while (shouldDecode) {
                // Otherwise elements arrive in any order and may be missing; -1 is the library's
                // decode-done marker and stops the loop.
                val index = d.decodeElementIndex(desc)
                when (index) {
                    -1 -> shouldDecode = false
                    0 -> {
                        promoCode = d.decodeStringElement(desc, 0)
                        mask = mask or 1
                    }
                    1 -> {
                        theme = d.decodeStringElement(desc, 1)
                        mask = mask or 2
                    }
                    2 -> {
                        x = d.decodeFloatElement(desc, 2)
                        mask = mask or 4
                    }
                    3 -> {
                        y = d.decodeFloatElement(desc, 3)
                        mask = mask or 8
                    }
                    4 -> {
                        w = d.decodeFloatElement(desc, 4)
                        mask = mask or 16
                    }
                    5 -> {
                        h = d.decodeFloatElement(desc, 5)
                        mask = mask or 32
                    }
                    6 -> {
                        rotation = d.decodeFloatElement(desc, 6)
                        mask = mask or 64
                    }
                    7 -> {
                        lineHeight = d.decodeNullableSerializableElement<Float>(desc, 7, Float.serializer(), lineHeight)
                        mask = mask or 128
                    }
                    8 -> {
                        backgroundColor = d.decodeNullableSerializableElement<ColorWrapper>(desc, 8, ColorWrapper.Companion, backgroundColor)
                        mask = mask or 256
                    }
                    9 -> {
                        textColor = d.decodeNullableSerializableElement<ColorWrapper>(desc, 9, ColorWrapper.Companion, textColor)
                        mask = mask or 512
                    }
                    10 -> {
                        borderColor = d.decodeNullableSerializableElement<ColorWrapper>(desc, 10, ColorWrapper.Companion, borderColor)
                        mask = mask or 1024
                    }
                    11 -> {
                        isBold = d.decodeBooleanElement(desc, 11)
                        mask = mask or 2048
                    }
                    else -> {
                        // Index 12 is is_italic; any other index reaching this branch raises
                        // UnknownFieldException.
                        if (index != 12) {
                            throw UnknownFieldException(index)
                        }

                        isItalic = d.decodeBooleanElement(desc, 12)
                        mask = mask or 4096
                    }
                }
            }
        }

        // The structure is closed before validation, so the decoder has finished the object even
        // when a required field turns out to be missing.
        d.endStructure(desc)

        // the first six fields are required
        if (63 != (mask and 63)) {
            // Example: input without h leaves bit 32 clear, so mask and 63 is 31 and the helper
            // throws MissingFieldException naming the absent element.
            throwMissingFieldException(mask, 63, desc)
        }
        // The non-null assertions hold because the text and theme bits passed the check above.
        // Absent optionals get defaults by bit test: rotation 0, line height and colors null,
        // is_bold true, is_italic false; input lacking is_bold leaves 0x800 clear, so the layer
        // comes out bold.
        return PromoCodeLayer(
            promoCode!!,
            theme!!,
            x,
            y,
            w,
            h,
            if ((mask and 0x40) == 0) 0f else rotation,
            if ((mask and 0x80) == 0) null else lineHeight,
            if ((mask and 0x100) == 0) null else backgroundColor,
            if ((mask and 0x200) == 0) null else textColor,
            if ((mask and 0x400) == 0) null else borderColor,
            if ((mask and 0x800) == 0) true else isBold,
            if ((mask and 0x1000) == 0) false else isItalic
        )
    }

    // only decoding is supported
    override fun serialize(encoder: Encoder, value: PromoCodeLayer) {
        throw UnsupportedOperationException()
    }

    /**
     * Returns one serializer per element in descriptor index order, reusing a single nullable
     * color serializer for the three color slots.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val cw: KSerializer<ColorWrapper?> = ColorWrapper.Companion.nullable

        return arrayOf(
            String.serializer(),
            String.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer().nullable,
            cw,
            cw,
            cw,
            Boolean.serializer(),
            Boolean.serializer()
        )
    }

}
