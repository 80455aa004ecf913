/*
 * Each override passes false to the superclass whatever the caller asks, so XML attributes or code
 * setting focusable true still leave the list unfocusable.
 */
package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the recycler view from taking focus
 */
class SugarRecyclerView constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {
    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(false)
    }

    override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
        super.setFocusableInTouchMode(false)
    }
}
