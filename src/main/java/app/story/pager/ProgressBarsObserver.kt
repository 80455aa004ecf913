/*
 * Rebuilds the row of story progress bars whenever a group item is assigned. It creates one
 * horizontal bar per story, adds it to the container and appends it to
 * progressController.progressBars. List position therefore matches story index, which
 * ProgressUpdateObserver relies on. Each bar reports completion and time updates through the
 * controller's callbacks.
 */
package app.story.pager

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.LinearLayout
import app.peltedor.data.DaldeLiaItem
import e.e.view.styling.DaldeLiaStyles
import com.appsamurai.peltedor.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ProgressBarsObserver(
    val container: ViewGroup,
    val progressController: ProgressController,
    val peltedorTheme: DaldeLiaStyles
) :
    ObservableProperty<DaldeLiaItem?>(null) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: DaldeLiaItem?,
        newValue: DaldeLiaItem?
    ) {
        // Views and the controller's list are both cleared on every assignment, null included, so
        // they stay in step and old bars never remain beside new ones.
        container.removeAllViews()
        progressController.progressBars.clear()
        newValue?.let {
            (0..(newValue.items.count() - 1)).forEach {
                // The wrapper applies the PeltedorTheme style to each bar.
                val pb = StoryProgressBar(
                    ContextThemeWrapper(container.context, R.style.PeltedorTheme),
                    null,
                    android.R.attr.progressBarStyleHorizontal,
                    peltedorTheme
                )
                // Zero width with weight 1/n splits the container evenly; for example, 4 items
                // gives each bar a weight of 0.25. With no items the range is empty, so this
                // division never runs.
                pb.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1F / newValue.items.size
                ).apply {
                    setMargins(
                        container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_gap_left_padding),
                        container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_gap_top_padding),
                        container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_gap_right_padding),
                        container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_gap_bottom_padding)
                    )
                    // Replaces the WRAP_CONTENT height with a fixed dimension.
                    height =
                        container.resources.getDimensionPixelSize(R.dimen.st_progress_bar_height)
                }
                // The controller's callback values are read once, when each bar is created; bars
                // built earlier keep the callbacks they were given.
                pb.setOnTimeCompleted(progressController.onTimeCompleted)
                pb.setOnTimeUpdated(progressController.onTimeUpdated)
                progressController.progressBars.add(pb)
                container.addView(pb)
            }
        }
    }
}
