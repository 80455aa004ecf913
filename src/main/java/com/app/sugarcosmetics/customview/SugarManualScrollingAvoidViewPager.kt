/*
 * A ViewPager that ignores the user's swipes, so pages change only when code calls setCurrentItem,
 * and every change jumps straight to the page.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SugarManualScrollingAvoidViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // The smoothScroll argument is dropped, so page changes are never animated.
        super.setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
