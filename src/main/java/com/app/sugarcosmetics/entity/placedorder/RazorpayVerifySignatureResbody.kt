/*
 * Carries a Razorpay order id, payment id and signature, with session, customer and SDK version
 * values.
 */
package com.app.sugarcosmetics.entity.placedorder

class RazorpayVerifySignatureResbody(
    var razorpay_order_id: String? = null,
    var razorpay_payment_id: String? = null,
    var razorpay_signature: String? = null,
    var sessionId: String? = null,
    var customerId: String? = null,
    var aimobileSdkVersion: String? = null
)
