package app.story.pager

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import e.e.view.styling.DaldeLiaStyles

/**
 * One segment of the header's progress row, for one story. Its progress runs from 0 to 1000 over
 * the story's duration; the running animator reports the time played through onTimeUpdated and
 * the end of the story through onTimeCompleted. A pause keeps the animator's play time so the
 * segment can go on from there.
 */
internal class StoryProgressBar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    peltedorTheme: DaldeLiaStyles
) : ProgressBar(context, attrs, defStyleAttr) {

    var animator: ObjectAnimator? = null
    var isPaused = false
    var playTime = 0L

    private var onTimeCompleted: (() -> Unit)? = null
    private var onTimeUpdated: ((Long, Long) -> Unit)? = null

    init {
        max = 1000
        progress = 0
        // The first colour fills the segment and the second, when given, is its track.
        peltedorTheme.peltedorItemProgressBarColor.getOrNull(0)?.let {
            progressTintList = ColorStateList.valueOf(it)
        }
        peltedorTheme.peltedorItemProgressBarColor.getOrNull(1)?.let {
            progressBackgroundTintList = ColorStateList.valueOf(it)
        }
    }

    fun setOnTimeCompleted(listener: () -> Unit) {
        onTimeCompleted = listener
    }

    fun setOnTimeUpdated(listener: (Long, Long) -> Unit) {
        onTimeUpdated = listener
    }

    fun onTimeCompleted() {
        onTimeCompleted?.invoke()
    }

    /**
     * Hooks the animator to this segment: every frame reports the time played, and the end
     * reports the story completed.
     */
    fun addListeners(animator: ObjectAnimator) {
        animator.addListener(AnimationEndListener(this))
        animator.addUpdateListener {
            onTimeUpdated?.invoke(it.currentPlayTime, it.duration)
        }
    }

    /**
     * Drops the animation and empties the segment.
     */
    fun reset() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        isPaused = false
        playTime = 0L
        progress = 0
    }
}
