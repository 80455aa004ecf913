/*
 * Sends a guest payment's signature-verification body through the activity's PaymentViewModel and
 * routes the reply to GuestVerifySignatureObserver.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GuestVerifySignatureHandler(private val activity: RazorPayWebViewActivity,
private val resbody: RazorpayGuestVerifySignatureResbody
):SugarHttpHandler(){
    override fun execute() {

        // If the view model returns null, nothing is observed and no reply follows.
        activity.paymentViewModel.verifyRazorpayGuestPayment(resbody)
            ?.observe(activity, GuestVerifySignatureObserver(activity,this))
    }
}
