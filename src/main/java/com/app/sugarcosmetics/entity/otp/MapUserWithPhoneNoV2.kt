/*
 * The same mapping request as MapUserWithPhoneNo, with a signature and an otp added alongside.
 */
package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class MapUserWithPhoneNoV2(
    var phone: String? = null,
    var transaction_id: String? = null,
    var user_id: String? = null,
    var signature: String? = null,
    var otp: String? = null
) : SugarRequest()
