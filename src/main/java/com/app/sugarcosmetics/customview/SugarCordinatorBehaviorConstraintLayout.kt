/*
 * Gives a ConstraintLayout CustomMoveUpBehavior by default inside a CoordinatorLayout, so the
 * whole layout rises above a Snackbar without setting the behavior in XML.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.sugarcosmetics.coordinatorlayout_behavior.CustomMoveUpBehavior

@CoordinatorLayout.DefaultBehavior(CustomMoveUpBehavior::class)
class SugarCordinatorBehaviorConstraintLayout(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs)
