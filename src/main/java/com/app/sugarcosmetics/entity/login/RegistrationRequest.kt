package com.app.sugarcosmetics.entity.login

/**
 * Body of signup.
 */
class RegistrationRequest(
    var email: String? = null,
    var facebook_id: String? = null,
    var first_name: String? = null,
    var google_id: String? = null,
    var last_name: String? = null,
    var login_type: String? = null,
    var password: String? = null
)
