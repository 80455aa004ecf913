/*
 * User record returned by the mapping call: id, email, names, phone, and access and refresh
 * tokens.
 */
package com.app.sugarcosmetics.entity.otp

class MapUserResbody(
    var id: Long? = null,
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    var token: String? = null,
    var refresh_token: String? = null
)
