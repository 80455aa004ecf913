package com.app.sugarcosmetics.entity

/**
 * Support contact details in CustomerCare.
 */
class CustomerCareResbody(
    val call: String? = null,
    val mail: String? = null
)
