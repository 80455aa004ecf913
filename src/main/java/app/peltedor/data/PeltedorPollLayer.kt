/*
 * Holds a two-option poll layer's position, size, texts and style, and turns it into a
 * StoryPollComponent keyed by the layer item's id. The vote counts, border color and selectedIndex
 * can change after construction, while the texts and geometry are fixed. The middle and percentage
 * colors fall back to defaults picked by theme when not given: exactly "Dark" selects the dark
 * pair, and any other theme string selects the light pair.
 */
package app.peltedor.data

import android.graphics.Color
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryPollComponent

internal data class PeltedorPollLayer(
    var leftOptionVoteCount: Int,
    var rightOptionVoteCount: Int,

    // Theme
    val theme: String,

    // Poll Layer value
    override val x: Float,
    override val y: Float,
    val w: Float,
    val h: Float,
    val leftOptionText: String,
    val rightOptionText: String,
    val pollText: String,
    val optionsButtonHeight: Float,
    val scale: Int = 2,
    val rotation: Float = 0f,
    val hasTitle: Boolean = true,

    // Poll style
    var pollBorderColor: ColorWrapper? = null,
    private var pollMiddleColor: ColorWrapper? = null,
    val pollTextColor: ColorWrapper? = null,
    val leftOptionTextColor: ColorWrapper? = null,
    val rightOptionTextColor: ColorWrapper? = null,
    private val optionPercentageColor: ColorWrapper? = null,
    val optionsButtonColor: ColorWrapper? = null,
    val isBold: Boolean = true,
    val isItalic: Boolean = false,
    val optionIsBold: Boolean = true,
    val optionIsItalic: Boolean = false,
    val customPayload: String? = null
) : PeltedorLayer() {
    // The option the customer chose: 0 left, 1 right, -1 none yet.
    var selectedIndex = -1
    /**
     * Passes -1 in the position where toStoryComponentAt passes the caller's index; the options
     * list is always left text first, then right text.
     */
    override fun toStoryComponent(peltedorLayerItem: PeltedorLayerItem): StoryComponent {
        return StoryPollComponent(peltedorLayerItem.layerId, pollText, listOf(leftOptionText, rightOptionText), -1, customPayload)
    }
    /**
     * Same component as toStoryComponent, except that the given index is passed through in place
     * of -1.
     */
    override fun toStoryComponentAt(peltedorLayerItem: PeltedorLayerItem, index: Int): StoryComponent {
        return StoryPollComponent(peltedorLayerItem.layerId, pollText, listOf(leftOptionText, rightOptionText), index, customPayload)
    }
    /**
     * An explicit optionPercentageColor always wins. Otherwise the theme is compared
     * case-sensitively, so "Dark" gives white, but "dark" or an empty theme gets the light
     * default.
     */
    fun getOptionPercentageColor(): ColorWrapper {
        return optionPercentageColor
            ?: if (theme == "Dark") {
                ColorWrapper(Color.WHITE)
            } else {
                ThemeColor.COLOR_262626.toColorWrapper()
            }
    }

    /**
     * Uses the same fallback rule as getOptionPercentageColor, but with its own pair of theme
     * colors.
     */
    fun getPollMiddleColor(): ColorWrapper{
        return pollMiddleColor
            ?: if (theme == "Dark") {
                ThemeColor.COLOR_434343.toColorWrapper()
            } else {
                ThemeColor.COLOR_EFEFEF.toColorWrapper()
            }
    }
}
