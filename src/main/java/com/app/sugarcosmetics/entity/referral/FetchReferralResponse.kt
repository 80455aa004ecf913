package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of fetchReferrals: the customer's code, how many friends signed up with it and the
 * points earned from them.
 */
class FetchReferralResponse(
    var resbody: FetchReferralResbody? = null
) : SugarResponse()

class FetchReferralResbody(
    var referral_code: String? = null,
    var count: Int? = null,
    var points: Int? = null
)
