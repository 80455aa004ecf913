/*
 * Animator listener that scales a text view uniformly by a random factor and makes it visible when
 * an animation starts. The other animator events are ignored.
 */
package app.peltedor.layer.views

import android.animation.Animator
import android.view.View
import android.widget.TextView
import kotlin.random.Random

internal class RandomScaleAnimatorListener(private val textView: TextView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // nextDouble(1.0, 3.0) returns a value from 1.0 up to, but not including, 3.0.
        val scaleValue = Random.nextDouble(1.0, 3.0).toFloat()
        textView.apply {
            scaleX = scaleValue
            scaleY = scaleValue
            visibility = View.VISIBLE
        }
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit
}
