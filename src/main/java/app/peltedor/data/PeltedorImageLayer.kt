/*
 * Serializable description of an image layer's geometry, fill and styling. It picks its fill kind
 * once and maps itself to an Image StoryComponent keyed by the layer item's id.
 */
package app.peltedor.data

import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType
import kotlinx.serialization.Serializable

@Serializable
internal data class PeltedorImageLayer(
    override val x: Float,
    override val y: Float,
    val w: Float,
    val h: Float,
    val contentMode: Int = 1,
    var imageUrl: String? = null,
    var imagePath: String? = null,
    val backgroundColor: ColorWrapper? = null,
    val gradientColors: List<ColorWrapper>? = null,
    val rotation: Float = 0f,
    val borderRadius: Int = 0,
    val actionUrl: String? = null,
    val isBackground: Boolean = false
) : PeltedorLayer() {
    /**
     * First match wins, so a layer with both backgroundColor and imagePath gives Color, and
     * ImageUrl is the fallback even when imageUrl is null. The value is fixed at construction, so
     * later reassigning the var imagePath leaves it unchanged.
     */
    val fillType: FillType = when {
        backgroundColor != null -> FillType.Color
        gradientColors != null -> FillType.Gradient
        imagePath != null -> FillType.ImagePath
        else -> FillType.ImageUrl
    }

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryComponent(
            id = peltedorLayerItem.layerId,
            type = StoryComponentType.Image
        )
    }

    enum class FillType {
        Color,
        Gradient,
        ImageUrl,
        ImagePath,
    }
}
