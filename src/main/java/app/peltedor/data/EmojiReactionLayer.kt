/*
 * Models the emoji rating layer of a story and decodes it by hand from its JSON object, giving a
 * default to each field the server leaves out. In the player it becomes a StoryEmojiComponent.
 * That component carries the layer id, the single emoji code wrapped in a one-item list, and the
 * custom payload.
 */
package app.peltedor.data

import com.appsamurai.peltedor.StoryEmojiComponent
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * A rating layer: a titled slider with one emoji that the user drags to rate.
 */
internal data class EmojiReactionLayer(
    val title: String,
    val theme: String,
    override val x: Float,
    override val y: Float,
    val emojiCode: String,
    val width: Float = 0f,
    val height: Float = 0f,
    val rotation: Float = 0f,
    val scale: Int = 2,
    val isHidden: Boolean = false,
    val backgroundColor: ColorWrapper? = null,
    val borderColor: ColorWrapper? = null,
    val textColor: ColorWrapper? = null,
    val shadowColor: ColorWrapper? = null,
    val selectedColor: ColorWrapper? = null,
    val customPayload: String? = null,
    val isBackground: Boolean = false,
    val isDraggable: Boolean = true
) : PeltedorLayer() {
    /**
     * Builds the same component as toStoryComponentAt, but puts -1 in the index slot instead of a
     * value the caller gives.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryEmojiComponent(peltedorLayerItem.layerId, listOf(emojiCode), -1, customPayload)

    /**
     * For example, toStoryComponentAt(item, 3) gives a component with index 3 and the same emoji
     * list and payload as toStoryComponent.
     */
    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent =
        StoryEmojiComponent(peltedorLayerItem.layerId, listOf(emojiCode), index, customPayload)
}

internal object EmojiReactionLayerSerializer : DeserializationStrategy<EmojiReactionLayer> {
    /**
     * The descriptor has no elements. Decoding reads the whole object at once and never looks at
     * the descriptor.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.appsamurai.peltedor.data.PeltedorRatingLayer")

    override fun deserialize(decoder: Decoder): EmojiReactionLayer {
        // Requires a JSON decoder, because the cast throws for any other format.
        val json = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        // Missing keys fall back as follows: texts become empty, numbers become 0 (except scale,
        // which becomes 2), flags become false (except is_draggable, which becomes true), and
        // colours and the payload become null. For example, {"x":0.5} yields x 0.5, y 0, scale 2
        // and a draggable, visible layer.
        return EmojiReactionLayer(
            title = json.string("title") ?: "",
            theme = json.string("theme") ?: "",
            x = json.float("x") ?: 0f,
            y = json.float("y") ?: 0f,
            emojiCode = json.string("emoji_code") ?: "",
            width = json.float("w") ?: 0f,
            height = json.float("h") ?: 0f,
            rotation = json.float("rotation") ?: 0f,
            scale = json.int("scale") ?: 2,
            isHidden = json.boolean("is_hidden") ?: false,
            backgroundColor = json.color("b_color"),
            borderColor = json.color("border_color"),
            textColor = json.color("t_color"),
            shadowColor = json.color("shadow_color"),
            selectedColor = json.color("selected_color"),
            customPayload = json.string("custom_payload"),
            isBackground = json.boolean("is_bg") ?: false,
            isDraggable = json.boolean("is_draggable") ?: true
        )
    }
}
