package com.app.sugarcosmetics.entity.address

/**
 * Place details of a pincode, as sent in PincodeResponse.
 */
class PincodeResponseBody(
    var city: String? = null,
    var state: String? = null
)
