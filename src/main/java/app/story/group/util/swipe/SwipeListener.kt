package app.story.group.util.swipe

import android.view.MotionEvent

/**
 * Hears a horizontal swipe that ended: where it started and the event that ended it.
 */
interface SwipeListener {
    fun onSwipe(startX: Float, event: MotionEvent)
}
