package com.app.sugarcosmetics.entity.firebase

/**
 * App update settings read from remote config.
 */
class FirebaseRemoteConfigObject(
    val minimum_version: Int? = null,
    val force_update_required: Boolean? = null
)
