/*
 * When the animation it is attached to ends, starts a follow-up set that applies the same property
 * values to both option buttons together over 100 ms with deceleration. The set carries a
 * PollAnimationEndListener built from the shared layout type reference, the layer and the
 * listener, so it is called when both button animations have finished.
 */
package app.peltedor.layer.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref

class SlideOutAnimatorListener(
    val layer: PollLayerView,
    val holder: PropertyValuesHolder,
    duration: Long,
    val background: Ref.ObjectRef<PollLayerView.PollLayoutType>,
    val listener: h.n_2
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        // The listener is added before the set starts, so the set's end is not missed.
        animatorSet.addListener(PollAnimationEndListener(background, layer, listener))
        val leftOption = ObjectAnimator
            .ofPropertyValuesHolder(layer.leftOptionButton, holder)
            .setDuration(100)
        val rightOption = ObjectAnimator
            .ofPropertyValuesHolder(layer.rightOptionButton, holder)
            .setDuration(100)
        animators.addAll(listOf(leftOption, rightOption))
        animatorSet.playTogether(animators)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

}
