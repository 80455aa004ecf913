/*
 * HTTP handler whose execute requests a checksum for the DraftOrder and observes it with
 * PaytmDraftOrderObserver.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PaytmDraftOrderHandler(
    private val activity: RazorPayActivityNew,
    private val order: DraftOrder
) : SugarHttpHandler() {

    override fun execute() {
        // Nothing is observed when createChecksum returns null.
        RazorPayActivityNew.getViewModel(activity).createChecksum(order)?.observe(activity, PaytmDraftOrderObserver(activity,this))
    }
}
