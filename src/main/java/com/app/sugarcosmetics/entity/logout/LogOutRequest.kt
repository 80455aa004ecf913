package com.app.sugarcosmetics.entity.logout

/**
 * Body of logout.
 */
class LogOutRequest(
    var userId: String? = null,
    var deviceId: String? = null
)
