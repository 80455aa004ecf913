/*
 * HTTP handler that sends a PaytmResponse to the view model for verification and observes the
 * result with VerifyChecksumObserver, carrying the user along.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import app.model.UserObject

class VerifyChecksumHandler(
    private val activity: RazorPayActivityNew,
    private val response: PaytmResponse,
    private val user: UserObject?
) : SugarHttpHandler() {

    override fun execute() {
        RazorPayActivityNew.getViewModel(activity).verifyPaytmPayment(response)
            ?.observe(activity, VerifyChecksumObserver(activity, this, user))
    }
}
