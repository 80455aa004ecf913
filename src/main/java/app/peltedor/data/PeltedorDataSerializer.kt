/*
 * Decodes PeltedorData from a two-element structure: "story_groups", a list whose items go through
 * DaldeLiaItemSerializer, and an optional "ad" config. A bit mask records which elements were
 * read, so input without the required list ends in a missing-field error that names it, instead of
 * a null dereference. Encoding is not supported and throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.peltedor.data

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PeltedorDataSerializer : GeneratedSerializer<PeltedorData> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.PeltedorData", PeltedorDataSerializer, 2).apply {
        addElement("story_groups", false)
        addElement("ad", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(DaldeLiaItemSerializer),
        PeltedorAdConfigSerializer.nullable
    )

    override fun deserialize(decoder: Decoder): PeltedorData {

        var stories: List<DaldeLiaItem>? = null
        var ad: PeltedorAdConfig? = null
        // Bit 0 marks story_groups (index 0) and bit 1 marks ad (index 1); for example input
        // holding only "story_groups" leaves seen at 1, and input holding both sets it to 3.
        var seen = 0

        val decoder = decoder.beginStructure(descriptor)
        if (decoder.decodeSequentially()) { // elements come in declaration order
            stories = decoder.decodeSerializableElement(descriptor, 0, ListSerializer(DaldeLiaItemSerializer))
            ad = decoder.decodeNullableSerializableElement(descriptor, 1, PeltedorAdConfigSerializer)
            // Sequential mode reads both elements, so both bits are set.
            seen = 3
        } else {
            loop@ while (true) {
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        stories = decoder.decodeSerializableElement(descriptor, 0, ListSerializer(DaldeLiaItemSerializer), stories)
                        seen = seen or 1
                    }
                    1 -> {
                        ad = decoder.decodeNullableSerializableElement(descriptor, 1, PeltedorAdConfigSerializer, ad)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder.endStructure(descriptor)
        // "story_groups" is required
        if ((seen and 1) != 1) {
            // The required mask 1 is compared with seen, and a MissingFieldException is thrown
            // naming each required element whose bit is clear, here "story_groups".
            throwMissingFieldException(seen, 1, descriptor)
        }
        // Bit 0 being set means stories was assigned by a non-nullable list read, so the !! holds.
        return PeltedorData(stories!!, ad)
    }

    // Only decoding is supported.
    override fun serialize(encoder: Encoder, value: PeltedorData) {
        throw UnsupportedOperationException()
    }
}
