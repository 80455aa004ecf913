package app.peltedor.data

import android.graphics.Color
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

internal class ColorSerializer : DeserializationStrategy<ColorWrapper> {
    override val descriptor: SerialDescriptor
        get() = ColorWrapper.descriptor

    override fun deserialize(decoder: Decoder): ColorWrapper {
        // Color.parseColor accepts #RRGGBB or #AARRGGBB, so "#FF0000" gives 0xFFFF0000.
        // Unrecognised strings throw IllegalArgumentException.
        return ColorWrapper(Color.parseColor(decoder.decodeString()))
    }
}
