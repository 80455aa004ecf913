/*
 * Decodes a DaldeLiaItem from a structured format such as JSON by reading twenty elements, either
 * in declaration order or in whatever order the decoder reports them. The descriptor,
 * childSerializers and deserialize share one index per element, so element 6 is "cover_image_url",
 * a nullable string, in all three, and adding, removing or reordering an element means changing
 * all three together. Values are gathered in locals that start at 0, false or null and are handed
 * to the DaldeLiaItem constructor once the structure is closed. Encoding is not supported and
 * throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.peltedor.data

import com.appsamurai.peltedor.DaldeLiaType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Implementing GeneratedSerializer rather than plain KSerializer exposes childSerializers, which
 * the plugin-style descriptor below draws on for its element descriptors.
 */
internal object DaldeLiaItemSerializer : GeneratedSerializer<DaldeLiaItem> {
    /**
     * The second argument of addElement is isOptional: elements 0 to 5 are flagged required and 6
     * to 19 optional, and the position of each call is the index that decodeElementIndex returns
     * and that the decode calls below pass.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.appsamurai.peltedor.data.PeltedorGroupItem", DaldeLiaItemSerializer, 20).apply {
            addElement("group_id", false)
            addElement("title", false)
            addElement("media_host", false)
            addElement("icon_image_url", false)
            addElement("order", false)
            addElement("stories", false)
            addElement("cover_image_url", true)
            addElement("type", true)
            addElement("segments", true)
            addElement("template", true)
            addElement("pinned", true)
            addElement("end_date", true)
            addElement("thematic_icons", true)
            addElement("is_template_group_icon", true)
            addElement("is_template_group_title", true)
            addElement("hasSeen", true)
            addElement("selectedStoryIndex", true)
            addElement("endTime", true)
            addElement("latestPeltedorItem", true)
            addElement("groupIndex", true)
        }

    /**
     * Each entry matches the descriptor element at the same index; the nullable wrappers mark
     * elements whose value may be null, while type (7) uses DaldeLiaTypeDeserializer without one.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        ListSerializer(PeltedorItemSerializer),
        String.serializer().nullable,
        DaldeLiaType.DaldeLiaTypeDeserializer,
        SetSerializer(String.serializer()).nullable,
        DaldeLiaTemplateSerializer.nullable,
        Boolean.serializer(),
        String.serializer().nullable,
        MapSerializer(String.serializer(), String.serializer()).nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Int.serializer().nullable,
        Long.serializer().nullable,
        PeltedorItemSerializer.nullable,
        Int.serializer().nullable,
    )

    /**
     * Primitive locals start at 0 or false and keep that value if their element never arrives;
     * object locals start at null.
     */
    override fun deserialize(decoder: Decoder): DaldeLiaItem {

        var groupId: Int = 0
        var title: String? = null
        var mediaHost: String? = null
        var iconImageUrl: String? = null
        var order: Int = 0
        var stories: List<PeltedorItem>? = null
        var coverImageUrl: String? = null
        var type: DaldeLiaType? = null
        var segments: Set<String>? = null
        var template: DaldeLiaTemplate? = null
        var pinned: Boolean = false
        var endDate: String? = null
        var thematicIcons: Map<String, String>? = null
        var isTemplateGroupIcon: Boolean = false
        var isTemplateGroupTitle: Boolean = false
        var hasSeen: Boolean = false
        var selectedStoryIndex: Int? = null
        var endTime: Long? = null
        var latestPeltedorItem: PeltedorItem? = null
        var groupIndex: Int? = null

        // Shadows the parameter with the CompositeDecoder for this structure; every element read
        // below and the endStructure call go through it.
        val decoder = decoder.beginStructure(descriptor)
        if (decoder.decodeSequentially()) { // elements come in declaration order
            // In this mode all 20 elements are read exactly once in index order, with no check for
            // presence.
            groupId = decoder.decodeIntElement(descriptor, 0)
            title = decoder.decodeStringElement(descriptor, 1)
            mediaHost = decoder.decodeStringElement(descriptor, 2)
            iconImageUrl = decoder.decodeStringElement(descriptor, 3)
            order = decoder.decodeIntElement(descriptor, 4)
            stories = decoder.decodeSerializableElement(descriptor, 5, ListSerializer(PeltedorItemSerializer))
            coverImageUrl = decoder.decodeNullableSerializableElement(descriptor, 6, String.serializer())
            type = decoder.decodeSerializableElement(descriptor, 7, DaldeLiaType.DaldeLiaTypeDeserializer)
            segments = decoder.decodeNullableSerializableElement(descriptor, 8, SetSerializer(String.serializer()))
            template = decoder.decodeNullableSerializableElement(descriptor, 9, DaldeLiaTemplateSerializer)
            pinned = decoder.decodeBooleanElement(descriptor, 10)
            endDate = decoder.decodeNullableSerializableElement(descriptor, 11, String.serializer())
            thematicIcons = decoder.decodeNullableSerializableElement(descriptor, 12, MapSerializer(String.serializer(), String.serializer()))
            isTemplateGroupIcon = decoder.decodeBooleanElement(descriptor, 13)
            isTemplateGroupTitle = decoder.decodeBooleanElement(descriptor, 14)
            hasSeen = decoder.decodeBooleanElement(descriptor, 15)
            selectedStoryIndex = decoder.decodeNullableSerializableElement(descriptor, 16, Int.serializer())
            endTime = decoder.decodeNullableSerializableElement(descriptor, 17, Long.serializer())
            latestPeltedorItem = decoder.decodeNullableSerializableElement(descriptor, 18, PeltedorItemSerializer)
            groupIndex = decoder.decodeNullableSerializableElement(descriptor, 19, Int.serializer())
        } else {
            // Each pass asks for the index of the next element present in the input and reads only
            // that element; absent elements leave their locals untouched, DECODE_DONE ends the
            // loop and any index outside 0 to 19 throws UnknownFieldException.
            loop@ while (true) {
                when (val index = decoder.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        groupId = decoder.decodeIntElement(descriptor, 0)
                    }
                    1 -> {
                        title = decoder.decodeStringElement(descriptor, 1)
                    }
                    2 -> {
                        mediaHost = decoder.decodeStringElement(descriptor, 2)
                    }
                    3 -> {
                        iconImageUrl = decoder.decodeStringElement(descriptor, 3)
                    }
                    4 -> {
                        order = decoder.decodeIntElement(descriptor, 4)
                    }
                    5 -> {
                        // The value read so far is passed as previousValue, which a format may use
                        // when the same element appears more than once; on first sight it is null.
                        stories = decoder.decodeSerializableElement(descriptor, 5, ListSerializer(PeltedorItemSerializer), stories)
                    }
                    6 -> {
                        coverImageUrl = decoder.decodeNullableSerializableElement(descriptor, 6, String.serializer(), coverImageUrl)
                    }
                    7 -> {
                        type = decoder.decodeSerializableElement(descriptor, 7, DaldeLiaType.DaldeLiaTypeDeserializer, type)
                    }
                    8 -> {
                        segments = decoder.decodeNullableSerializableElement(descriptor, 8, SetSerializer(String.serializer()), segments)
                    }
                    9 -> {
                        template = decoder.decodeNullableSerializableElement(descriptor, 9, DaldeLiaTemplateSerializer, template)
                    }
                    10 -> {
                        // Boolean and int reads take no previousValue, so a repeated element
                        // simply overwrites the earlier value.
                        pinned = decoder.decodeBooleanElement(descriptor, 10)
                    }
                    11 -> {
                        endDate = decoder.decodeNullableSerializableElement(descriptor, 11, String.serializer(), endDate)
                    }
                    12 -> {
                        thematicIcons = decoder.decodeNullableSerializableElement(descriptor, 12, MapSerializer(String.serializer(), String.serializer()), thematicIcons)
                    }
                    13 -> {
                        isTemplateGroupIcon = decoder.decodeBooleanElement(descriptor, 13)
                    }
                    14 -> {
                        isTemplateGroupTitle = decoder.decodeBooleanElement(descriptor, 14)
                    }
                    15 -> {
                        hasSeen = decoder.decodeBooleanElement(descriptor, 15)
                    }
                    16 -> {
                        selectedStoryIndex = decoder.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), selectedStoryIndex)
                    }
                    17 -> {
                        endTime = decoder.decodeNullableSerializableElement(descriptor, 17, Long.serializer(), endTime)
                    }
                    18 -> {
                        latestPeltedorItem = decoder.decodeNullableSerializableElement(descriptor, 18, PeltedorItemSerializer, latestPeltedorItem)
                    }
                    19 -> {
                        groupIndex = decoder.decodeNullableSerializableElement(descriptor, 19, Int.serializer(), groupIndex)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Closes the structure opened by beginStructure; it has to come after the last element
        // read so the decoder can move past this object.
        decoder.endStructure(descriptor)
        // If title, media_host, icon_image_url, stories or type never arrived, its !! throws
        // NullPointerException; for example input without "stories" fails here, while input
        // without "order" yields order 0, since the !! on a non-null Int has nothing to check.
        return DaldeLiaItem(
            groupId!!,
            title!!,
            mediaHost!!,
            iconImageUrl!!,
            order!!,
            stories!!,
            coverImageUrl,
            type!!,
            segments,
            template,
            pinned!!,
            endDate,
            thematicIcons,
            isTemplateGroupIcon!!,
            isTemplateGroupTitle!!,
            hasSeen!!,
            selectedStoryIndex,
            endTime,
            latestPeltedorItem,
            groupIndex,
        )
    }

    // Only decoding is supported.
    override fun serialize(encoder: Encoder, value: DaldeLiaItem) {
        // Every attempt to encode a DaldeLiaItem ends here, including one nested inside another
        // structure.
        throw UnsupportedOperationException()
    }
}
