package app.story.pager

import android.widget.LinearLayout
import app.peltedor.data.DaldeLiaItem
import e.e.view.styling.DaldeLiaStyles

/**
 * The progress row of the default header: one StoryProgressBar per story of the group, built in
 * dataHolder when the group is set (ProgressBarsObserver); setting currentIndex fills the segments
 * before it (ProgressUpdateObserver).
 */
internal class ProgressController(
    dataHolder: LinearLayout,
    peltedorGroupTheme: DaldeLiaStyles
) {
    /**
     * Both callbacks must be set before the group, since each new segment takes them.
     */
    lateinit var onTimeCompleted: () -> Unit
    lateinit var onTimeUpdated: (Long, Long) -> Unit

    val progressBars = arrayListOf<StoryProgressBar>()

    var peltedorGroupItem: DaldeLiaItem? by ProgressBarsObserver(dataHolder, this, peltedorGroupTheme)

    var currentIndex: Int? by ProgressUpdateObserver(this)

    /**
     * Stops every segment and empties it.
     */
    fun clearAnimations() {
        progressBars.forEach { it.reset() }
    }

    /**
     * Starts the row over: every segment empty and none paused.
     */
    fun startAll() {
        clearAnimations()
        currentIndex = currentIndex
    }
}
