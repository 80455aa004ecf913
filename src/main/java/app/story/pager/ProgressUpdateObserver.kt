/*
 * On each index assignment, clears the controller's animations, then fills every bar before the
 * controller's currentIndex to its max with its animator cancelled. When currentIndex is null,
 * only the clearing happens.
 */
package app.story.pager

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class ProgressUpdateObserver(val progressController: ProgressController) :
    ObservableProperty<Int?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        progressController.clearAnimations()
        progressController.currentIndex?.let {
            val currentIndex = it
            progressController.progressBars.forEachIndexed { index, progressBar ->
                if (index < currentIndex) {
                    progressBar.animator?.cancel()
                    progressBar.progress = progressBar.max
                }
            }
        }
    }
}
