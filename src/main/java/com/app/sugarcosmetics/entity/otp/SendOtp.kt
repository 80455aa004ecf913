package com.app.sugarcosmetics.entity.otp

/**
 * Body of sendOtp and resendOtp: the phone number the code is sent to.
 */
class SendOtp(
    var phone: String? = null
)
