/*
 * Serializable emoji layer that builds a StoryEmojiComponent from the layer item's id, its emoji
 * codes and custom payload. The two conversion methods differ only in the index they pass: -1 from
 * toStoryComponent, the caller's index from toStoryComponentAt.
 */
package app.peltedor.data

import android.graphics.Color
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryEmojiComponent
import kotlinx.serialization.Serializable

@Serializable
internal data class PeltedorEmojiLayer(
    val emojiCodes: List<String>,
    val backgroundColor: ColorWrapper = ColorWrapper(Color.WHITE),
    val customPayload: String? = null,
    override val x: Float? = null,
    override val y: Float? = null,
    val rotation: Float = 0f
) : PeltedorLayer() {

    /**
     * Builds the same component as toStoryComponentAt with the index fixed at -1.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryEmojiComponent(
            peltedorLayerItem.layerId,
            emojiCodes,
            -1,
            customPayload
        )
    }

    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent {
        return StoryEmojiComponent(
            peltedorLayerItem.layerId,
            emojiCodes,
            index,
            customPayload
        )
    }
}
