// Stand-in for com.razorpay.ValidationListener of Razorpay's custom-UI SDK (not served by the
// registry): the outcome of checking a payment payload before it is submitted.
package com.razorpay

interface ValidationListener {
    fun onValidationSuccess()
    fun onValidationError(map: Map<String, String>?)
}
