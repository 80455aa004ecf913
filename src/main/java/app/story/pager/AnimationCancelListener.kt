/*
 * Cancel listener that, once its animator is cancelled, removes every listener from it and, if it
 * is a ValueAnimator, every update listener too, so nothing attached to it fires afterwards.
 */
package app.story.pager

import android.animation.Animator
import android.animation.ValueAnimator

internal class AnimationCancelListener : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        animation.removeAllListeners()
        (animation as? ValueAnimator)?.removeAllUpdateListeners()
    }

    override fun onAnimationStart(animation: Animator) {
        // Not used
    }

    override fun onAnimationEnd(animation: Animator) {
        // Not used
    }

    override fun onAnimationRepeat(animation: Animator) {
        // Not used
    }
}
