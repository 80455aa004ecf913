package app.peltedor.data

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType

/**
 * The overlay a rating layer shows over the story once the user has rated: the average score.
 */
internal data class RatingOverlayLayer(
    override val x: Float?,
    override val y: Float?,
    val averageScore: Float = 0f
) : PeltedorLayer() {
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Undefined)
}
