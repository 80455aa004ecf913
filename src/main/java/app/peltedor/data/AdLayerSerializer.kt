/*
 * Decodes a PeltedorAdLayer, made of four required Float coordinates and an optional
 * PeltedorAdView, through kotlinx.serialization's structure decoding. The descriptor fixes one
 * index per element, childSerializers gives the serializer for each index in the same order, and
 * deserialize reads the elements either in fixed order or by whatever index the format reports.
 * Each index that is read sets one bit in a mask. Once the structure is closed, a required index
 * missing from that mask throws a missing-field error. Encoding is not supported.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.peltedor.data

import com.appsamurai.peltedor.ad.PeltedorAdView
import kotlinx.serialization.ContextualSerializer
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdLayerSerializer : GeneratedSerializer<PeltedorAdLayer> {
    /**
     * The order of addElement calls fixes the indices used below: x=0, y=1, w=2, h=3, adView=4.
     * Reordering or inserting an element shifts every index and every mask constant.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.appsamurai.peltedor.data.PeltedorAdLayer",
        generatedSerializer = AdLayerSerializer,
        elementsCount = 5
    ).apply {
        addElement(name = "x", isOptional = false)
        addElement(name = "y", isOptional = false)
        addElement(name = "w", isOptional = false)
        addElement(name = "h", isOptional = false)
        // Only adView is optional, which is why the required-field mask covers bits 0–3 and not
        // bit 4.
        addElement(name = "adView", isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * adView goes through a contextual serializer, so the active SerializersModule must provide
     * one for PeltedorAdView; with a null fallback, a missing registration makes decoding fail.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            ContextualSerializer(PeltedorAdView::class, null, emptyArray()).nullable
        )
    }

    override fun deserialize(decoder: Decoder): PeltedorAdLayer {
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor = descriptor)

        // Bit i is set once element i has been decoded
        var seen0 = 0
        var x: Float = 0F
        var y: Float = 0F
        var w: Float = 0F
        var h: Float = 0F
        var adView: PeltedorAdView? = null

        // Sequential formats hand over every element in descriptor order, so all five are read at
        // fixed indices without asking for an index.
        if (compositeDecoder.decodeSequentially()) {
            x = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 0)
            y = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 1)
            w = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 2)
            h = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 3)
            adView = compositeDecoder.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                deserializer = ContextualSerializer(PeltedorAdView::class, null, emptyArray()),
                previousValue = null
            )
            // 31 is binary 11111, so bits 0–4 are set, marking every element as decoded.
            seen0 = 31
        } else {
            while (true) {
                val index = compositeDecoder.decodeElementIndex(descriptor = descriptor)
                when (index) {
                    0 -> x = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 0)
                    1 -> y = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 1)
                    2 -> w = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 2)
                    3 -> h = compositeDecoder.decodeFloatElement(descriptor = descriptor, index = 3)
                    // The adView decoded so far is passed back as previousValue, so the format
                    // gets the earlier value if the key repeats.
                    4 -> adView = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = ContextualSerializer(PeltedorAdView::class, null, emptyArray()),
                        previousValue = adView
                    )

                    // DECODE_DONE breaks out before the bit update, so the negative sentinel never
                    // reaches the shift. Any other unexpected index, such as
                    // CompositeDecoder.UNKNOWN_NAME, throws UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
                // Index 3 (h) sets bit 8. A duplicate key sets the same bit again, and the later
                // Float overwrites the earlier one.
                seen0 = seen0 or (1 shl index)
            }
        }
        compositeDecoder.endStructure(descriptor = descriptor)
        // 15 covers bits 0–3 (x, y, w, h). Input with only x, y, w and adView gives seen0 =
        // 1+2+4+16 = 23, and 23 and 15 = 7, so decoding throws, reporting h as missing.
        if ((seen0 and 15) != 15) {
            throwMissingFieldException(seen0, 15, descriptor)
        }
        return PeltedorAdLayer(
            x = x,
            y = y,
            w = w,
            h = h,
            adView = adView
        )
    }

    // This serializer only decodes
    override fun serialize(encoder: Encoder, value: PeltedorAdLayer) {
        throw UnsupportedOperationException()
    }
}
