package com.app.sugarcosmetics.sugar_customs

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

/**
 * The product screen's scrolling content (app bar layout); inflated from XML.
 */
class SugarNestedScrollView constructor(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs)
