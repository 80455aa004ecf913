/*
 * Sends a signed-in payment's signature-verification body through the activity's PaymentViewModel
 * and, if a LiveData is returned, routes the reply to VerifySignatureObserver.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class VerifySignatureHandler(private val activity: RazorPayWebViewActivity,
private val resbody: RazorpayVerifySignatureResbody
):SugarHttpHandler(){
    override fun execute() {

        activity.paymentViewModel.verifyRazorpayPayment(resbody)
            ?.observe(activity, VerifySignatureObserver(activity,this))
    }
}
