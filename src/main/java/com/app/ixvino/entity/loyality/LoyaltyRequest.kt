package com.app.sugarcosmetics.entity.loyality

/**
 * Body of getLoyaltyDetails.
 */
class LoyaltyRequest
