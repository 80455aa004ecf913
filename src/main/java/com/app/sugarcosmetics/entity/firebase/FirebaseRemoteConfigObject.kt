package com.app.sugarcosmetics.entity.firebase

/**
 * App update settings read from remote config.
 */
class FirebaseRemoteConfigObject(
    var minimum_version: Int? = null,
    var force_update_required: Boolean? = null
)
