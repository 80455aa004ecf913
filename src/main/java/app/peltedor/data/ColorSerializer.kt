/*
 * Converts a ColorWrapper to and from a color string, parsing with Color.parseColor on decode and
 * writing eight hex digits on encode.
 */
package app.peltedor.data

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

internal object ColorSerializer : KSerializer<ColorWrapper> {
    override val descriptor: SerialDescriptor
        get() = ColorWrapper.descriptor

    override fun deserialize(decoder: Decoder): ColorWrapper {
        return ColorWrapper(Color.parseColor(decoder.decodeString()))
    }

    override fun serialize(encoder: Encoder, value: ColorWrapper) {
        // %08X prints the packed int as eight uppercase hex digits in alpha-red-green-blue order,
        // so opaque white (-1) becomes "#FFFFFFFF", which parseColor reads back to -1.
        encoder.encodeString(String.format("#%08X", value.color))
    }
}
