/*
 * Lets a ColorWrapper be stored as a bare Int instead of an object with a color field. The
 * companion object doubles as its KSerializer, and the @Serializable(with) annotation points every
 * use of the type at it.
 */
package app.peltedor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ColorWrapper.Companion::class)
internal data class ColorWrapper(val color: Int) {

    // Serialized as a single primitive value named "ColorWrapper"
    companion object : KSerializer<ColorWrapper> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ColorWrapper", PrimitiveKind.INT)

        /**
         * Mirrors serialize exactly, so an Int such as -16711936 round-trips unchanged.
         */
        override fun deserialize(decoder: Decoder): ColorWrapper = ColorWrapper(decoder.decodeInt())

        override fun serialize(encoder: Encoder, value: ColorWrapper) {
            encoder.encodeInt(value.color)
        }
    }
}
