package app.peltedor.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The media of a story: its layers, in drawing order, the URL its call to action opens, and when
 * an interactive video was made (ms since the epoch).
 */
class ItemMetadata(
    val layers: List<PeltedorLayerItem?>?,
    var actionUrl: String?,
    val createTime: Long? = null
) {
    companion object {
        fun serializer(): KSerializer<ItemMetadata> = ItemMetadataSerializer
    }
}

/**
 * Reads "layer_data" (a layer of an unknown type is kept as null) and "action_url"; only JSON
 * input is supported.
 */
internal object ItemMetadataSerializer : KSerializer<ItemMetadata> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.ItemMetadata")

    override fun deserialize(decoder: Decoder): ItemMetadata {
        val jsonDecoder = decoder as JsonDecoder
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        val layers = jsonObject["layer_data"]?.takeIf { it != JsonNull }?.let {
            jsonDecoder.json.decodeFromJsonElement(ListSerializer(PeltedorLayerItemSerializer()), it)
        }
        val actionUrl = jsonObject["action_url"]?.jsonPrimitive?.contentOrNull
        val createTime = jsonObject["create_time"]?.jsonPrimitive?.contentOrNull?.toLongOrNull()
        return ItemMetadata(layers, actionUrl, createTime)
    }

    override fun serialize(encoder: Encoder, value: ItemMetadata) {
        throw UnsupportedOperationException()
    }
}
