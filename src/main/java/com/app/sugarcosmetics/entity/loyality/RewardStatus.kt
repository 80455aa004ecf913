package com.app.sugarcosmetics.entity.loyality

/**
 * Status line shown with the rewards.
 */
class RewardStatus(
    var message: String? = null
)
