/*
 * Holds a single nullable upi string, returned inside UpdateUpiResponse.
 */
package com.app.sugarcosmetics.entity.referral

class UpiResbody(
    var upi: String? = null
)
