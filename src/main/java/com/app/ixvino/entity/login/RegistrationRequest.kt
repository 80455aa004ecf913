package com.app.sugarcosmetics.entity.login

/**
 * Body of signup.
 */
class RegistrationRequest(
    val email: String? = null,
    val facebook_id: String? = null,
    val first_name: String? = null,
    val google_id: String? = null,
    val last_name: String? = null,
    val login_type: String? = null,
    val password: String? = null
)
