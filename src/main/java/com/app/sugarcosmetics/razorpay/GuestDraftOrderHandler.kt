/*
 * HTTP handler whose execute asks the view model to create a guest Razorpay order and observes it
 * with GuestDraftOrderObserver.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.GuestDraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GuestDraftOrderHandler(
    private val activity: RazorPayActivityNew,
    private val order: GuestDraftOrder
) : SugarHttpHandler() {
    override fun execute() {
        // Nothing is observed when this call returns null.
        RazorPayActivityNew.getViewModel(activity).createGuestRazorpayOrder(order)
            ?.observe(activity, GuestDraftOrderObserver(activity, this))
    }
}
