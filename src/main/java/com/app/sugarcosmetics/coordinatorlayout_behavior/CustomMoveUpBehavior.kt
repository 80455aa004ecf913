/*
 * Keeps a view clear of a Snackbar in a CoordinatorLayout by moving the view up as the snackbar
 * slides in.
 */
package com.app.sugarcosmetics.coordinatorlayout_behavior

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

class CustomMoveUpBehavior : CoordinatorLayout.Behavior<View>() {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Example: a 48-pixel snackbar at translationY 0 lifts the child to -48, and at
        // translationY 48 the child is at 0; min with 0 keeps the child from moving down.
        var snackBarTranslationY = Math.min(0f, dependency.translationY - dependency.height)
        child.translationY = snackBarTranslationY
        return true
    }
}
