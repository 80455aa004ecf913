package com.app.sugarcosmetics.entity.logout

/**
 * Body of logout.
 */
class LogOutRequest(
    val userId: String? = null,
    val deviceId: String? = null
)
