package com.app.sugarcosmetics.entity.loyality

/**
 * Body of RewardResponseBody.
 */
class RewardResbody(
    var current_rewards: CurrentRewards? = null,
    var status: RewardStatus? = null
)
