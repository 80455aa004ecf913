package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getReferralCode: the signed-in customer's own referral code.
 */
class ReferralCodeResponse(
    var resbody: ReferralCodeResbody? = null
) : SugarResponse()

class ReferralCodeResbody(
    var referral_code: String? = null
)
