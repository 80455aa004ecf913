/*
 * Carries a first name, a device id and a customer id, all nullable strings.
 */
package com.app.sugarcosmetics.entity.referral

class ReferralMappingForCustomerRequest(
    var first_name: String? = null,
    var device_id: String? = null,
    var customer_id: String? = null
)
