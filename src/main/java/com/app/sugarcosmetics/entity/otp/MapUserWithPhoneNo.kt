/*
 * Request body linking a phone number and a transaction id to a user id.
 */
package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class MapUserWithPhoneNo(
    var phone: String? = null,
    var transaction_id: String? = null,
    var user_id: String? = null
) : SugarRequest()
