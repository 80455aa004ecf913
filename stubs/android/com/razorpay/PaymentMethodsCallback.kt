// Stand-in for com.razorpay.PaymentMethodsCallback of Razorpay's custom-UI SDK (not served by the
// registry): how the SDK hands back the payment methods enabled for the merchant, as JSON.
package com.razorpay

interface PaymentMethodsCallback {
    fun onPaymentMethodsReceived(result: String)
    fun onError(error: String)
}
