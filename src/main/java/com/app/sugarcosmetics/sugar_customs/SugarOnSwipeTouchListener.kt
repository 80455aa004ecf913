/*
 * Turns raw touches on a view into four swipe callbacks: onTouch hands every event to a
 * GestureDetector, whose GestureListener sorts each fling by its dominant axis, distance and
 * speed. Only onSwipeUp can be overridden, and it receives the finger's final y position.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener

/**
 * this class  handle the swipe touch listeners
 * override the [onSwipeUp] to react to an upward swipe
 */
internal open class SugarOnSwipeTouchListener(context: Context?) : OnTouchListener {
    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    inner class GestureListener : SimpleOnGestureListener() {
        private val swipeThreshold = 100
        private val swipeVelocityThreshold = 100
        /**
         * Returning true claims the down event, so the detector goes on to see the move and up
         * events it needs to report a fling.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(
            e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float
        ): Boolean {
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // Example: diffX -150, diffY 40 and velocityX -800 take the horizontal branch and
                // clear both 100 thresholds, and the negative sign calls onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > swipeThreshold && Math.abs(velocityX) > swipeVelocityThreshold) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else if (Math.abs(diffY) > swipeThreshold && Math.abs(velocityY) > swipeVelocityThreshold) {
                    if (diffY > 0) {
                        onSwipeDown()
                    } else {
                        onSwipeUp(e2.y)
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Returning false leaves the fling unconsumed, whichever callback ran.
            return false
        }
    }

    open fun onSwipeUp(y : Float) {}
    fun onSwipeDown() {}
    fun onSwipeLeft() {}
    fun onSwipeRight() {}
}
