/*
 * Holds an interactive-video layer's frame and start time and maps it to a Video story component.
 * The serializer reads x, y, w, h and start_time straight from the JSON object and takes 0 for any
 * key that is missing.
 */
package app.peltedor.data

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * The interactive-video (IVod) layer of a story: where the video plays and from which second.
 */
internal data class StoryDisplayMode(
    override val x: Float,
    override val y: Float,
    val w: Float,
    val h: Float,
    val startTime: Long = 0L
) : PeltedorLayer() {
    /**
     * Unlike the text and countdown layers, which map to Undefined, this layer reports itself as
     * Video, keyed by the item's layerId.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Video)
}

internal object StoryDisplayModeSerializer : DeserializationStrategy<StoryDisplayMode> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorIVodLayer")

    override fun deserialize(decoder: Decoder): StoryDisplayMode {
        // Throws unless the decoder is a JsonDecoder and the element is a JSON object.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // start_time is read as a Long; when the key is absent, it falls back to 0.
        return StoryDisplayMode(
            x = json.float("x") ?: 0f,
            y = json.float("y") ?: 0f,
            w = json.float("w") ?: 0f,
            h = json.float("h") ?: 0f,
            startTime = json.long("start_time") ?: 0L
        )
    }
}
