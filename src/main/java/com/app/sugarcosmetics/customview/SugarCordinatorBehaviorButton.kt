/*
 * Gives a button CustomMoveUpBehavior by default inside a CoordinatorLayout, so the button rises
 * above a Snackbar without setting the behavior in XML.
 */
package com.app.sugarcosmetics.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.sugarcosmetics.coordinatorlayout_behavior.CustomMoveUpBehavior

@CoordinatorLayout.DefaultBehavior(CustomMoveUpBehavior::class)
class SugarCordinatorBehaviorButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs)
