/*
 * Zero-argument callback whose only effect is calling the activity's onNeverAskAgain handler.
 */
package com.app.sugarcosmetics.orderscreen

class CameraNeverAskAgainAction(private val activity: OrderDetailActivity) : () -> Unit {

    override fun invoke() {
        activity.onNeverAskAgain()
    }
}
