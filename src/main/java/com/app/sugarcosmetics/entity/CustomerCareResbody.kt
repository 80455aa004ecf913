package com.app.sugarcosmetics.entity

/**
 * Support contact details in CustomerCare.
 */
class CustomerCareResbody(
    var call: String? = null,
    var mail: String? = null
)
