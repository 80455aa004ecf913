package com.app.sugarcosmetics.entity.loyality

/**
 * Body of RewardResponseBody.
 */
class RewardResbody(
    val current_rewards: CurrentRewards? = null,
    val status: RewardStatus? = null
)
