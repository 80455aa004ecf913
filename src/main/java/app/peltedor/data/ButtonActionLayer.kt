/*
 * Describes a tappable button layer in a story: its position, size, text styling, colors, border
 * and optional action link, with defaults for everything except position and text. It exposes its
 * position through the shared layer x and y. It converts to a story component that carries only
 * the layer id and the button-action type, so the text, styling and link are not part of that
 * component.
 */
package app.peltedor.data

import android.graphics.Color
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryComponentType

internal data class ButtonActionLayer(
    val xPos: Float,
    val yPos: Float,
    var buttonText: String,
    val width: Float? = null,
    val height: Float? = null,
    val textAlignment: Int = 1,
    val textColor: ColorWrapper = ColorWrapper(Color.WHITE),
    val textSize: Int = 0,
    val backgroundColor: ColorWrapper = ThemeColor.COLOR_189FFF.value,
    val borderColor: ColorWrapper = ColorWrapper(Color.TRANSPARENT),
    val borderThickness: Int = 0,
    val borderRadius: Int = 33,
    val rotation: Float = 0f,
    var actionUrl: String? = null,
    val isBold: Boolean = false,
    val isItalic: Boolean = false
) : PeltedorLayer() {

    /**
     * Maps the constructor-only xPos onto the position the base layer expects; y below does the
     * same with yPos.
     */
    override val x: Float
        get() = xPos

    override val y: Float
        get() = yPos

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryComponent(peltedorLayerItem.layerId, StoryComponentType.ButtonAction)
    }

    override fun toString(): String {
        return "PeltedorButtonActionLayer(x=$xPos, y=$yPos, buttonText=$buttonText, w=$width, h=$height" +
            ", textAlignment=$textAlignment, textColor=$textColor, textSize=$textSize" +
            ", backgroundColor=$backgroundColor, borderColor=$borderColor, borderThickness=$borderThickness" +
            ", borderRadius=$borderRadius, rotation=$rotation, actionUrl=$actionUrl, isBold=$isBold" +
            ", isItalic=$isItalic)"
    }
}
