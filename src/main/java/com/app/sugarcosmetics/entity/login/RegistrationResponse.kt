package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of signup.
 */
class RegistrationResponse(
    var resbody: RegistrationResbody? = null
) : SugarResponse()

/**
 * The new customer's id and the session token they are signed in with.
 */
class RegistrationResbody(
    var id: Long? = null,
    var token: String? = null,
    var refresh_token: String? = null
)
