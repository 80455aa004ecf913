/*
 * Decodes a LayerMetadata object that has a single required element, a list of layer items, and
 * refuses to encode one. The descriptor built in init declares that one element, and
 * childSerializers supplies the list serializer for it. Decoding reads the element in order when
 * the decoder allows sequential access. Otherwise it loops over element indices until the end
 * marker. It returns a LayerMetadata built from a bit mask of the elements read and the list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.peltedor.layer.views

import app.peltedor.data.PeltedorLayerItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object LayerMetadataSerializer :
    GeneratedSerializer<LayerMetadata> {
    /**
     * Assigned once in init, which runs when the object is first used, so the descriptor exists
     * before any decoding.
     */
    override val descriptor: SerialDescriptor
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ArrayListSerializer(PeltedorLayerItem.serializer))
    }

    override fun deserialize(decoder: Decoder): LayerMetadata {
        val serialDescriptor: SerialDescriptor = descriptor
        // Bit mask of decoded elements; bit 0 set means the layers element was read, and the mask
        // goes to the LayerMetadata constructor along with the list.
        var seen: Int
        var reading: Int
        var layers: List<PeltedorLayerItem?>?
        val composite: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        if (composite.decodeSequentially()) {
            layers =
                composite.decodeSerializableElement(
                    descriptor,
                    0,
                    ArrayListSerializer(PeltedorLayerItem.serializer),
                    null
                )
            // Sequential mode reads the element without checking its key, so the mask is set to 1
            // directly.
            seen = 1
        } else {
            reading = 1
            seen = 0
            layers = null
            while (reading != 0) {
                val index: Int = composite.decodeElementIndex(descriptor)
                // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than 0
                // throws, because only one element is declared.
                if (index == -1) {
                    reading = 0
                } else {
                    if (index != 0) {
                        throw UnknownFieldException(index)
                    }
                    // If the layers key never appears, layers stays null and the mask stays 0.
                    layers =
                        composite.decodeSerializableElement(
                            descriptor,
                            0,
                            ArrayListSerializer(PeltedorLayerItem.serializer),
                            layers
                        )
                    seen = seen or 1
                }
            }
        }

        // endStructure must run after the elements are read so the decoder can finish the object.
        composite.endStructure(serialDescriptor)
        return LayerMetadata(
            seen,
            layers
        )
    }

    /**
     * Layer metadata is only read from the server's JSON, never written.
     */
    override fun serialize(encoder: Encoder, value: LayerMetadata) {
        throw UnsupportedOperationException()
    }

    init {
        val generatedDescriptor: PluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
            "com.appsamurai.peltedor.storylypresenter.storylylayer.LayerMetadataManager.LayerMetadata",
            LayerMetadataSerializer,
            1
        )
        // The false argument marks layers as not optional.
        generatedDescriptor.addElement("layers", false)
        descriptor = generatedDescriptor
    }
}
