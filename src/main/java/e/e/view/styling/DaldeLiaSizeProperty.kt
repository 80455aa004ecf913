package e.e.view.styling

import app.story.group.util.DensityUtils
import com.appsamurai.peltedor.DaldeLiaSize
import com.appsamurai.peltedor.styling.DaldeLiaListStyling
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class DaldeLiaSizeProperty(private val defaultValue: DaldeLiaSize, initialValue: DaldeLiaSize, private val styles: DaldeLiaStyles):
    ObservableProperty<DaldeLiaSize>(initialValue) {
    /**
     * Runs on every assignment, even with the same size, and replaces daldeLiaListStyling
     * wholesale, so a custom list styling set before the size is lost. Small uses 4dp and 8dp;
     * Large and Custom use 4dp and 4dp. No listener is called from here.
     */
    override fun afterChange(property: KProperty<*>, oldValue: DaldeLiaSize, newValue: DaldeLiaSize) {
        // Resets the list styling for the new group size
        when (newValue) {
            DaldeLiaSize.Small -> {
                styles.daldeLiaListStyling = DaldeLiaListStyling(
                    DensityUtils.dpToPx(4),
                    DensityUtils.dpToPx(8)
                )
            }
            DaldeLiaSize.Large -> {
                styles.daldeLiaListStyling = DaldeLiaListStyling(
                    DensityUtils.dpToPx(4),
                    DensityUtils.dpToPx(4)
                )
            }
            DaldeLiaSize.Custom -> {
                styles.daldeLiaListStyling = DaldeLiaListStyling(
                    DensityUtils.dpToPx(4),
                    DensityUtils.dpToPx(4)
                )
            }
        }
    }
}
