/*
 * Hand-written kotlinx.serialization serializer for PeltedorItem that maps fifteen wire names to
 * constructor arguments. The descriptor fixes each field's index and whether it is optional.
 * deserialize, serialize and childSerializers all address fields by those same indices, so all
 * three must stay in step with the addElement order. Decoding either reads the elements strictly
 * in order or loops over whatever keys the input holds, then builds the item. Encoding calls an
 * encode method for all fifteen elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.peltedor.data

import com.appsamurai.peltedor.StoryType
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
internal object PeltedorItemSerializer : GeneratedSerializer<PeltedorItem> {

    /**
     * The second addElement argument is isOptional: false marks a field the input is expected to
     * carry, and true marks one that may be absent. The serial name string identifies this type in
     * descriptors and error messages.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.PeltedorItem", this, 15).apply {
            // Required fields
            addElement("story_id", false)
            addElement("media", false)
            addElement("duration", false)
            addElement("title", false)
            addElement("order", false)
            addElement("type", false)

            // Optional fields
            addElement("name", true)
            addElement("preview_path", true)
            addElement("end_date", true)
            addElement("is_sharable", true)
            addElement("is_template_story_title", true)
            addElement("currentTime", true)
            addElement("sessionTime", true)
            addElement("hasSeen", true)
            addElement("endTime", true)
        }

    override fun deserialize(decoder: Decoder): PeltedorItem {
        // Every element read goes through dec. endStructure must be called on it after the last
        // read, which happens below once either branch finishes.
        val dec = decoder.beginStructure(descriptor)
        // Each local starts at the value the item gets when its key is missing from the input: 0,
        // an empty title, false, or null. media and type have no usable default and stay null
        // until read.
        var storyId = 0
        var media: ItemMetadata? = null
        var duration: Long = 0
        var title: String = ""
        var order = 0
        var type: StoryType? = null
        var name: String? = null
        var previewPath: String? = null
        var endDate: String? = null
        var isSharable: Boolean? = null
        var isTemplateStoryTitle = false
        var currentTime = 0L
        var sessionTime = 0L
        var hasSeen = false
        var endTime: Long? = null

        // This is true only for formats that promise every element in index order, so each one is
        // read directly by its index with no key lookup. Such input must then contain all 15
        // elements.
        if (dec.decodeSequentially()) {
            storyId = dec.decodeIntElement(descriptor, 0)
            media = dec.decodeSerializableElement(descriptor, 1, ItemMetadata.serializer())
            duration = dec.decodeLongElement(descriptor, 2)
            title = dec.decodeStringElement(descriptor, 3)
            order = dec.decodeIntElement(descriptor, 4)
            type = dec.decodeSerializableElement(descriptor, 5, StoryType.StoryTypeDeserializer)
            name = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer())
            previewPath = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer())
            endDate = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer())
            isSharable = dec.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer())
            isTemplateStoryTitle = dec.decodeBooleanElement(descriptor, 10)
            currentTime = dec.decodeLongElement(descriptor, 11)
            sessionTime = dec.decodeLongElement(descriptor, 12)
            hasSeen = dec.decodeBooleanElement(descriptor, 13)
            endTime = dec.decodeNullableSerializableElement(descriptor, 14, Long.serializer())
        } else {
            // Keyed path: decodeElementIndex returns the descriptor index of the next key in input
            // order, so fields may arrive in any order or be skipped.
            loop@ while (true) {
                // A returned index outside 0 to 14 ends decoding with UnknownFieldException.
                when (val i = dec.decodeElementIndex(descriptor)) {
                    // DECODE_DONE is a negative sentinel marking the end of the object and is the
                    // only way out of the loop.
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> storyId = dec.decodeIntElement(descriptor, 0)
                    // The current value is handed to the decoder as previousValue, for formats
                    // that merge a repeated key into what was already read.
                    1 -> media = dec.decodeSerializableElement(descriptor, 1, ItemMetadata.serializer(), media)
                    2 -> duration = dec.decodeLongElement(descriptor, 2)
                    3 -> title = dec.decodeStringElement(descriptor, 3)
                    4 -> order = dec.decodeIntElement(descriptor, 4)
                    5 -> type = dec.decodeSerializableElement(descriptor, 5, StoryType.StoryTypeDeserializer, type)
                    6 -> name = dec.decodeNullableSerializableElement(descriptor, 6, String.serializer(), name)
                    7 -> previewPath = dec.decodeNullableSerializableElement(descriptor, 7, String.serializer(), previewPath)
                    8 -> endDate = dec.decodeNullableSerializableElement(descriptor, 8, String.serializer(), endDate)
                    9 -> isSharable = dec.decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), isSharable)
                    10 -> isTemplateStoryTitle = dec.decodeBooleanElement(descriptor, 10)
                    11 -> currentTime = dec.decodeLongElement(descriptor, 11)
                    12 -> sessionTime = dec.decodeLongElement(descriptor, 12)
                    13 -> hasSeen = dec.decodeBooleanElement(descriptor, 13)
                    14 -> endTime = dec.decodeNullableSerializableElement(descriptor, 14, Long.serializer(), endTime)
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)

        // If the input never supplied media or type, the !! here throws NullPointerException
        // rather than a missing-field error. Every other field falls back to its initial value:
        // for example, an absent currentTime gives 0 and an absent endTime gives null.
        return PeltedorItem(
            storyId = storyId,
            media = media!!,
            duration = duration,
            title = title,
            order = order,
            type = type!!,
            name = name,
            previewPath = previewPath,
            endDate = endDate,
            isSharable = isSharable,
            isTemplateStoryTitle = isTemplateStoryTitle,
            currentTime = currentTime,
            sessionTime = sessionTime,
            hasSeen = hasSeen,
            endTime = endTime
        )
    }

    /**
     * Writes elements in index order, so the output key order follows the descriptor. Nullable
     * fields go through the nullable encoder, which emits an explicit null for a null value.
     */
    override fun serialize(encoder: Encoder, value: PeltedorItem) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeIntElement(descriptor, 0, value.storyId)
        enc.encodeSerializableElement(descriptor, 1, ItemMetadata.serializer(), value.media)
        enc.encodeLongElement(descriptor, 2, value.duration)
        enc.encodeStringElement(descriptor, 3, value.title)
        enc.encodeIntElement(descriptor, 4, value.order)
        // StoryTypeDeserializer is used in both directions, so it must also implement serialize
        // for StoryType.
        enc.encodeSerializableElement(descriptor, 5, StoryType.StoryTypeDeserializer, value.type)
        enc.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.name)
        enc.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.previewPath)
        enc.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.endDate)
        enc.encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.isSharable)
        enc.encodeBooleanElement(descriptor, 10, value.isTemplateStoryTitle)
        enc.encodeLongElement(descriptor, 11, value.currentTime)
        enc.encodeLongElement(descriptor, 12, value.sessionTime)
        enc.encodeBooleanElement(descriptor, 13, value.hasSeen)
        enc.encodeNullableSerializableElement(descriptor, 14, Long.serializer(), value.endTime)
        enc.endStructure(descriptor)
    }

    /**
     * Returns one serializer per descriptor index, in the same order. Fields that can hold null
     * are wrapped with .nullable, while optional but non-null fields such as hasSeen keep the
     * plain serializer, since they may be absent but never null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            // story_id
            Int.serializer(),
            // media (ItemMetadata)
            ItemMetadata.serializer(),
            // duration
            Long.serializer(),
            // title (String)
            String.serializer(),
            // order
            Int.serializer(),
            // type (StoryType)
            StoryType.StoryTypeDeserializer,
            // name (optional String)
            String.serializer().nullable,
            // preview_path (optional String)
            String.serializer().nullable,
            // end_date (optional String)
            String.serializer().nullable,
            // is_sharable (optional Boolean)
            Boolean.serializer().nullable,
            // is_template_story_title (optional Boolean)
            Boolean.serializer(),
            // currentTime (optional Long)
            Long.serializer(),
            // sessionTime (optional Long)
            Long.serializer(),
            // hasSeen (optional Boolean)
            Boolean.serializer(),
            // endTime (optional Long)
            Long.serializer().nullable
        )
    }
}
