package com.app.sugarcosmetics.entity.address

/**
 * Place of a pincode.
 */
class PincodeResponseBody(
    val city: String? = null,
    val state: String? = null
)
