package com.app.sugarcosmetics.entity.loyality

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of getLoyaltyDetails: the customer's level and status.
 */
class RewardResponseBody(
    var resbody: RewardResbody? = null
) : SugarResponse()
