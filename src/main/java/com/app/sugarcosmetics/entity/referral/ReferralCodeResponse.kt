package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getReferralCode: the customer's code to share.
 */
class ReferralCodeResponse(
    var resbody: ReferralCodeResbody? = null
) : SugarResponse()

class ReferralCodeResbody(
    var referral_code: String? = null
)
