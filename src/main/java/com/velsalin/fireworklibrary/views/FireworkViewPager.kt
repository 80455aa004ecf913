package com.velsalin.fireworklibrary.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class FireworkViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var isVertical = false
    var swipeEnabled = true

    /**
     * With swiping disabled the pager never intercepts, so children receive every touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) {
            if (isVertical) {
                // The event is swapped before the base pager inspects it and swapped back
                // afterwards, so children dispatched the same event see the original coordinates.
                adjustTouchEvent(ev).let {
                    val intercepted = super.onInterceptTouchEvent(it)
                    adjustTouchEvent(it)
                    intercepted
                }
            } else super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (swipeEnabled) {
            // In vertical mode the base pager reads vertical drags as horizontal ones.
            if (isVertical) super.onTouchEvent(adjustTouchEvent(ev)) else super.onTouchEvent(ev)
        } else false
    }

    // 2 selects vertical paging, 1 horizontal paging
    fun setOrientation(orientation: Int) {
        // Any value other than 1 or 2 leaves the orientation as it was. Choosing 1 does not remove
        // the page transformer.
        when (orientation) {
            2 -> {
                isVertical = true
                // The majority of the work in making ViewPager vertical happens in a custom
                // PageTransformer. The positions of the views are swapped to make the ViewPager
                // scroll vertically. In addition, the swiping and touch events have to be adjusted.
                // The first parameter reverses the order in which child views are drawn in
                // ViewGroup.getChildDrawingOrder(int, int) so that the views are drawn from bottom
                // to top as the position is incremented. This ensures that the currently visible
                // view is drawn first and therefore at the bottom.
                setPageTransformer(true, VerticalPageTransformer())
            }
            1 -> isVertical = false
        }
    }

    /**
     * When disabled, both touch handlers return false, so the pager neither intercepts nor
     * consumes touches.
     */
    fun setPagingEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }
}
