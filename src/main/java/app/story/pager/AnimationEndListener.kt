/*
 * When an animator ends, this tells its StoryProgressBar segment that its time is complete. It
 * then removes every listener and update listener, so the finished animator keeps no callbacks.
 */
package app.story.pager

import android.animation.Animator
import android.animation.ValueAnimator

internal class AnimationEndListener(private val segment: StoryProgressBar) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        // The segment hears the end before any listener is removed, this one included.
        segment.onTimeCompleted()
        animation.removeAllListeners()
        (animation as? ValueAnimator)?.removeAllUpdateListeners()
    }

    override fun onAnimationStart(animation: Animator) {
        // Not used
    }

    override fun onAnimationCancel(animation: Animator) {
        // Not used
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Not used
    }
}
