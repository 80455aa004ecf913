/*
 * Zero-argument callback that only forwards a denied permission to the activity's
 * onPermissionDenied.
 */
package com.app.sugarcosmetics.orderscreen

class CameraDeniedAction(private val activity: OrderDetailActivity) : () -> Unit {

    override fun invoke() {
        activity.onPermissionDenied()
    }
}
