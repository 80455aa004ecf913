/*
 * A LinearLayoutManager whose smooth scrolls run at a speed scaled to screen density and stop with
 * the target item at the start of the list. Each call to smoothScrollToPosition builds a new
 * DensityScroller aimed at the position and starts it.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SugarLinearLayoutManagerSmoothScroller protected constructor() : LinearLayoutManager(null) {

    /**
     * The time in milliseconds to scroll one inch; a larger value gives a slower scroll.
     */
    private var millisecondsPerInch = 25f

    inner class DensityScroller(context: Context) : ContextSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            // Reports the side on which the target really lies.
            return this@SugarLinearLayoutManagerSmoothScroller.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel equals milliseconds per inch divided by pixels per inch, for
            // example 25 / 400 dpi = 0.0625.
            return millisecondsPerInch / (displayMetrics.densityDpi)
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        var mContext = recyclerView.context
        var smoothScroller = DensityScroller(mContext)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    abstract inner class ContextSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // The target item's top edge lines up with the top of the list when scrolling
            // vertically.
            return LinearSmoothScroller.SNAP_TO_START
        }
    }
}
