package com.app.sugarcosmetics.entity.loyality

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of getLoyaltyDetails: the session's customer_id and device_id, whose rewards are asked for.
 */
class LoyaltyRequest : SugarRequest()
