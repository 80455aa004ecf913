/*
 * Carries a UPI id together with the customer's first and last name, email and phone.
 */
package com.app.sugarcosmetics.entity.referral

class UpdateUpiRequest(
    var upi_id: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var email: String? = null,
    var phone: String? = null
)
