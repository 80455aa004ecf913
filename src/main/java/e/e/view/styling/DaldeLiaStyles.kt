package e.e.view.styling

import android.graphics.Color
import android.graphics.Typeface
import app.story.group.util.DensityUtils
import com.appsamurai.peltedor.DaldeLiaSize
import com.appsamurai.peltedor.external.PeltedorLoadingView
import com.appsamurai.peltedor.styling.DaldeLiaIconStyling
import com.appsamurai.peltedor.styling.DaldeLiaListStyling
import com.appsamurai.peltedor.styling.DaldeLiaTextStyling
import com.appsamurai.peltedor.styling.DaldeLiaViewFactory
import com.appsamurai.peltedor.styling.StoryHeaderStyling

/**
 * Holds list styling. The delegated properties notify listeners when set, while plain vars such as
 * typeface, daldeLiaIconStyling, storyHeaderStyling, daldeLiaListStyling and loadingView
 * notify nobody. daldeLiaViewFactory must be assigned before it is read, or the access throws.
 */
class DaldeLiaStyles {
    /**
     * Declared before the delegates, which take this and read the list whenever a property is set.
     */
    internal val listeners = arrayListOf<StylingChangeListener>()

    /**
     * DaldeLia Circle View size
     */
    private val daldeLiaSizeDelegate = DaldeLiaSizeProperty(DaldeLiaSize.Large, DaldeLiaSize.Large, this)
    /**
     * Setting this resets daldeLiaListStyling, so assign the size before any custom list
     * styling. The default list styling of 4dp and 4dp matches what Large would set.
     */
    internal var daldeLiaSize by daldeLiaSizeDelegate

    /**
     * Border colors of circle view of story groups which are seen by user.
     */
    private val daldeLiaIconBorderColorSeenDelegate = SeenBorderColorsProperty(emptyArray(), emptyArray(), this)
    /**
     * An empty array is the starting value until colours are assigned.
     */
    internal var daldeLiaIconBorderColorSeen by daldeLiaIconBorderColorSeenDelegate

    /**
     * Border colors of circle view of story groups which are not seen by user.
     */
    private val daldeLiaIconBorderColorNotSeenDelegate = NotSeenBorderColorsProperty(emptyArray(), emptyArray(), this)
    internal var daldeLiaIconBorderColorNotSeen by daldeLiaIconBorderColorNotSeenDelegate

    /**
     * Background color of circle view of story groups
     */
    private val daldeLiaIconBackgroundColorDelegate = BackgroundColorProperty(Color.TRANSPARENT,  Color.TRANSPARENT, this)
    internal var daldeLiaIconBackgroundColor by daldeLiaIconBackgroundColorDelegate

    /**
     * Border colors of circle view of story items.
     */
    private val storyItemIconBorderColorDelegate = ItemBorderColorsProperty(emptyArray(), emptyArray(), this)
    internal var storyItemIconBorderColor by storyItemIconBorderColorDelegate

    /**
     * Text color of circle view of story item
     */
    private val storyItemTextColorDelegate = ItemTextColorProperty(Color.TRANSPARENT,  Color.TRANSPARENT, this)
    internal var storyItemTextColor by storyItemTextColorDelegate

    /**
     * Pin icon color of story group
     */
    private val daldeLiaPinIconColorDelegate = PinIconColorProperty(Color.TRANSPARENT,  Color.TRANSPARENT, this)
    internal var daldeLiaPinIconColor by daldeLiaPinIconColorDelegate

    /**
     * IVod icon color of story group
     */
    private val daldeLiaIVodIconColorDelegate = IVodIconColorProperty(Color.TRANSPARENT,  Color.TRANSPARENT, this)
    internal var daldeLiaIVodIconColor by daldeLiaIVodIconColorDelegate

    private val peltedorItemProgressBarColorDelegate = ProgressBarColorsProperty(emptyArray(), emptyArray(), this)
    /**
     * Only this property fires onStylingChanged, and only when the array contents differ.
     */
    internal var peltedorItemProgressBarColor by peltedorItemProgressBarColorDelegate

    /**
     * Typeface of the text
     */
    var typeface: Typeface = Typeface.DEFAULT

    /**
     * Text Typeface of story group
     */
    private val storyItemTextTypefaceDelegate = TypefaceProperty(Typeface.DEFAULT, Typeface.DEFAULT, this)
    /**
     * Declared val, so callers can only read it and never trigger its listener.
     */
    internal val storyItemTextTypeface by storyItemTextTypefaceDelegate

    /**
     * DaldeLia icon view display settings.
     */
    var daldeLiaIconStyling: DaldeLiaIconStyling = DaldeLiaIconStyling()

    private val daldeLiaTextStylingDelegate = TextStylingProperty(DaldeLiaTextStyling(), DaldeLiaTextStyling(), this)
    /**
     * Reassigning an equal styling notifies nobody.
     */
    internal var daldeLiaTextStyling by daldeLiaTextStylingDelegate

    /**
     * Thematic label of story group icon image
     */
    private val daldeLiaIconImageThematicLabelDelegate = StringProperty(null, null, this)
    internal val daldeLiaIconImageThematicLabel by daldeLiaIconImageThematicLabelDelegate

    /**
     * Story group header settings
     */
    var storyHeaderStyling: StoryHeaderStyling = StoryHeaderStyling()

    /**
     * Story group list settings
     */
    var daldeLiaListStyling: DaldeLiaListStyling = DaldeLiaListStyling(
        DensityUtils.dpToPx(4),
        DensityUtils.dpToPx(4)
    )

    /**
     *   Story group loading view.
     */
    var loadingView: PeltedorLoadingView? = null

    /**
     *   Factory for story group views
     */
    lateinit var daldeLiaViewFactory: DaldeLiaViewFactory
}
