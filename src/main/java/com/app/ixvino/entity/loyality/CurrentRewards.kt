package com.app.sugarcosmetics.entity.loyality

/**
 * Reward level of the customer.
 */
class CurrentRewards(
    val level: Int? = null
)
