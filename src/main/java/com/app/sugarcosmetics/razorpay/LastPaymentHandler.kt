package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

// Fetches the last payment details and hands the result to LastPaymentObserver.
class LastPaymentHandler : SugarHttpHandler() {

    /**
     * Both must be set before execute runs, or lateinit access throws.
     */
    lateinit var activity: RazorPayWebViewActivity
    lateinit var details: LastPaymentDetails

    override fun execute() {
        activity.paymentViewModel.fetchLastPayment(details).observe(activity, LastPaymentObserver(activity, this))
    }
}
