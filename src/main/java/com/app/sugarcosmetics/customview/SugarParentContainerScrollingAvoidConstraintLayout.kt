/*
 * A ConstraintLayout that takes every touch it receives and tells its ancestors not to intercept
 * the gesture, so a scrolling parent cannot take it over.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class SugarParentContainerScrollingAvoidConstraintLayout : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        return true
    }
}
