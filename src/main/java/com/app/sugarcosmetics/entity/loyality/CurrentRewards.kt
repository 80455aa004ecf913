package com.app.sugarcosmetics.entity.loyality

/**
 * Reward level of the customer.
 */
class CurrentRewards(
    var level: Int? = null
)
