package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response to sending an OTP. It declares no fields beyond those it inherits.
 */
class SendOtpResponseBody : SugarResponse()
