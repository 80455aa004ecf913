/*
 * HTTP handler whose execute starts draft order creation for the held DraftOrder.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class FreeDraftOrderHandler(
    private val activity: RazorPayActivityNew,
    private val order: DraftOrder
) :
    SugarHttpHandler() {
    override fun execute() {
        // If the view model returns a null LiveData, nothing is observed.
        RazorPayActivityNew.getViewModel(activity).createDraftOrder(order)
            ?.observe(activity, FreeDraftOrderObserver(activity, this))
    }
}
