package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of otpUserRegister: a new customer signed in by phone gives their name and email.
 */
class OtpUserRegister(
    var phone: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var email: String? = null
) : SugarRequest()
