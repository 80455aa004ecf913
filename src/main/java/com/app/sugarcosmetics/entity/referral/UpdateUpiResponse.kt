/*
 * Wraps a UpiResbody, which holds the upi string, in a SugarResponse under resbody.
 */
package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class UpdateUpiResponse(
    var resbody: UpiResbody? = null
) : SugarResponse()
