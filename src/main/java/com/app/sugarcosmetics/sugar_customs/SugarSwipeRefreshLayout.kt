/*
 * Lets the pull-to-refresh gesture start only while the attached list shows its first item fully
 * and the finger has not moved sideways beyond the touch slop. addRecyclerView must be called,
 * with a list using a LinearLayoutManager, before touches arrive.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SugarSwipeRefreshLayout constructor(
    context: Context?,
    attrs: AttributeSet?
) : SwipeRefreshLayout(context!!, attrs) {
    private val mTouchSlop: Int
    private var mPrevX = 0f
    private var recyclerView: RecyclerView? = null
    fun addRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // only let the refresh gesture through while the first item is at the top
        val visible = (recyclerView?.layoutManager as LinearLayoutManager)
            .findFirstCompletelyVisibleItemPosition() == 0
        println("Visible : $visible")
        if (!visible) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mPrevX = MotionEvent.obtain(event).x
            // Example: with a slop of 16 px, a press at x 100 then a move to x 120 is 20 px
            // sideways, so the event goes to the children instead of starting a refresh.
            MotionEvent.ACTION_MOVE -> if (Math.abs(event.x - mPrevX) > mTouchSlop) {
                return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    init {
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
}
