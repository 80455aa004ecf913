package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of signup.
 */
class RegistrationResponse : SugarResponse()
