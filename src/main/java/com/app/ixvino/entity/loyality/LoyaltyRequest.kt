package com.app.sugarcosmetics.entity.loyality

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of getLoyaltyDetails.
 */
class LoyaltyRequest : SugarRequest()
