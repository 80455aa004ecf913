package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of signin.
 */
class LoginResponse : SugarResponse()
