/*
 * Decides at the end of a horizontal swipe whether to dismiss. A long swipe clears the backdrop
 * and shrinks the first story view away over 200 ms, then hands off to DismissAnimationListener. A
 * short swipe tells that view it was cancelled.
 */
package app.story.group.ui

import android.graphics.Color
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.story.group.util.swipe.SwipeListener
import kotlin.math.abs

internal class SwipeTouchListener(private val view: DaldeLiaList) : SwipeListener {
    override fun onSwipe(startX: Float, event: MotionEvent) {
        val firstChild = view.getChildAt(0)

        val firstView = (firstChild as? DaldeLiaView)

        // With a width of 1000 px the threshold is 350 px, measured in either direction from the
        // raw starting X.
        if (abs(event.rawX - startX) > (view.measuredWidth * 0.35f)) {
            view.backgroundLayout.setBackgroundColor(Color.TRANSPARENT)
            if (firstView != null) {
                val scaleAnimation = ScaleAnimation(
                    1f,
                    0f,
                    1f,
                    0f,
                    Animation.ABSOLUTE,
                    if (view.selectedPeltedorGroupIndex == view.peltedorGroupItems.size - 1) {
                        0f
                    } else {
                        view.width.toFloat()
                    },
                    Animation.ABSOLUTE,
                    (view.height / 2).toFloat()
                )
                scaleAnimation.setAnimationListener(DismissAnimationListener(firstView, view))
                scaleAnimation.duration = 200
                firstView.startAnimation(scaleAnimation)
            }
        } else {
            firstView?.onSwipeCancelled()
        }
    }
}
