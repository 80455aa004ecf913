package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of signin: the customer's email and password.
 */
class LoginRequest(
    var email: String? = null,
    var password: String? = null
) : SugarRequest()
