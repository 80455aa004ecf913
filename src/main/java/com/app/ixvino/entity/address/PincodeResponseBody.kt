package com.app.sugarcosmetics.entity.address

/**
 * Place of a pincode.
 */
class PincodeResponseBody(
    var city: String? = null,
    var state: String? = null
)
