/*
 * Animates the owner's scaledView back to scale 1 on both axes when the watched animation is
 * cancelled; start, end and repeat events do nothing.
 */
package app.peltedor.layer.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator

/**
 * An implementation of [Animator.AnimatorListener] that restores a view's scale when a scale animation
 * is cancelled.
 */
class ScaleBackAnimatorListener(
    private val owner: ScalingView,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
        val scaleYAnim = ObjectAnimator.ofFloat(owner.scaledView, "scaleY", owner.scaledView.scaleY, 1f)
        val scaleXAnim = ObjectAnimator.ofFloat(owner.scaledView, "scaleX", owner.scaledView.scaleX, 1f)
        AnimatorSet().apply {
            playTogether(scaleYAnim, scaleXAnim)
            interpolator = DecelerateInterpolator()
            // Duration grows with the scaleX overshoot at 2 s per unit of scale: scaleX 1.25 gives
            // 1000 * 0.25 / 0.5 = 500 ms. scaleY does not affect the time.
            duration = (1000 * (owner.scaledView.scaleX - 1) / 0.5).toLong()
            start()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
