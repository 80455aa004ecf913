package app.peltedor.data

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import com.appsamurai.peltedor.ad.PeltedorAdView

/**
 * An ad layer: where the app's ad view is placed on the story.
 */
internal data class PeltedorAdLayer(
    override val x: Float,
    override val y: Float,
    val w: Float,
    val h: Float,
    val adView: PeltedorAdView?
) : PeltedorLayer() {
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent =
        StoryComponent(peltedorLayerItem.layerId, StoryComponentType.Undefined)
}
