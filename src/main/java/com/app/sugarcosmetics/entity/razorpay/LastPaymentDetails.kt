/*
 * Records a customer id, a payment method string and its ChildrensForMethods details.
 */
package com.app.sugarcosmetics.entity.razorpay

class LastPaymentDetails(
    var customer_id: Long? = null,
    var payment_method: String? = null,
    var payment_details: ChildrensForMethods? = null
)
