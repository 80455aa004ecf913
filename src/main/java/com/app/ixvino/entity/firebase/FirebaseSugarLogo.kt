package com.app.sugarcosmetics.entity.firebase

/**
 * Toolbar logo url read from remote config.
 */
class FirebaseSugarLogo(
    val sugarLogo: String? = null
)
