package com.app.sugarcosmetics.entity.firebase

/**
 * Toolbar logo url read from remote config.
 */
class FirebaseSugarLogo(
    var sugarLogo: String? = null
)
