/*
 * A Razorpay draft order: its order id, Razorpay customer id and invoice.
 */
package com.app.sugarcosmetics.entity.placedorder

import com.app.sugarcosmetics.entity.addtocart.Invoice

class RazorpayDraftOrderResbody(
    var orderId: String? = null,
    var razorpay_customer_id: String? = null,
    var invoice: Invoice? = null
)
