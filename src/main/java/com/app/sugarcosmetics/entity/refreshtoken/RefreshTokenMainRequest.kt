/*
 * Pairs a nullable session id with a nullable device id.
 */
package com.app.sugarcosmetics.entity.refreshtoken

class RefreshTokenMainRequest(
    var sessionId: String? = null,
    var deviceId: String? = null
)
