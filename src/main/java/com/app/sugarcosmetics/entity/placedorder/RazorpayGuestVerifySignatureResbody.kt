/*
 * Carries a Razorpay order id, payment id and signature, together with device, draft token,
 * customer, payment type, gateway, SDK version and token values.
 */
package com.app.sugarcosmetics.entity.placedorder

class RazorpayGuestVerifySignatureResbody(
    var deviceId: String? = null,
    var razorpay_order_id: String? = null,
    var razorpay_payment_id: String? = null,
    var razorpay_signature: String? = null,
    var paymentType: Int? = null,
    var payment_gateway: Int? = null,
    var draftToken: String? = null,
    var customerId: String? = null,
    var aimobileSdkVersion: String? = null,
    var token: String? = null
)
