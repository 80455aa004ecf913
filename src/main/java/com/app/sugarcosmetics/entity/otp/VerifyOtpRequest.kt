package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of verifyOtp: the phone number and the code the customer typed.
 */
class VerifyOtpRequest(
    var phone: String? = null,
    var otp: String? = null
) : SugarRequest()
