/*
 * Holds a promo-code layer decoded from story data: the code text, a theme name, geometry, an
 * optional line height and colors, and font flags. Both component conversions build the same
 * promo-code component from the layer id and the code, and the index passed to the indexed one has
 * no effect. The resolve methods fill in missing colors from the theme, leaving any explicitly
 * decoded color untouched.
 */
package app.peltedor.data

import android.graphics.Color
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryPromoCodeComponent

internal data class PromoCodeLayer(
    var promoCode: String,
    val theme: String,
    override val x: Float,
    override val y: Float,
    val w: Float,
    val h: Float,
    val rotation: Float,
    val lineHeight: Float?,
    val backgroundColor: ColorWrapper?,
    val textColor: ColorWrapper?,
    var borderColor: ColorWrapper?,
    val isBold: Boolean,
    val isItalic: Boolean
) : PeltedorLayer() {

    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryPromoCodeComponent(peltedorLayerItem.layerId, promoCode)
    }

    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent {
        return StoryPromoCodeComponent(peltedorLayerItem.layerId, promoCode)
    }

    /**
     * An explicit color wins; otherwise only the exact theme string "Dark" picks the dark entry,
     * so "dark" or "Light" both fall back to white.
     */
    fun resolveBackgroundColor(): ColorWrapper {
        return backgroundColor
            ?: if (theme == "Dark") ThemeColor.COLOR_212121.value
            else ColorWrapper(Color.WHITE)
    }

    /**
     * A null border color falls back to one of two theme palette entries, chosen by the same exact
     * "Dark" comparison.
     */
    fun resolveBorderColor(): ColorWrapper {
        return borderColor
            ?: (if (theme == "Dark") ThemeColor.COLOR_757575 else ThemeColor.COLOR_E0E0E0).value
    }

    fun resolveTextColor(): ColorWrapper {
        return textColor
            ?: if (theme == "Dark") ColorWrapper(Color.WHITE)
            else ThemeColor.COLOR_212121.value
    }

    override fun toString(): String {
        return "PeltedorPromoCodeLayer(promoCode=$promoCode, theme=$theme, x=$x, y=$y, w=$w, h=$h" +
            ", rotation=$rotation, lineHeight=$lineHeight, backgroundColor=$backgroundColor" +
            ", textColor=$textColor, borderColor=$borderColor, isBold=$isBold, isItalic=$isItalic)"
    }
}
