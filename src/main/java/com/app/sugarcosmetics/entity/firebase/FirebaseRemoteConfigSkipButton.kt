package com.app.sugarcosmetics.entity.firebase

/**
 * One onboarding page read from remote config.
 */
class FirebaseRemoteConfigSkipButton(
    var url: String? = null,
    var title: String? = null,
    var description: String? = null
)
