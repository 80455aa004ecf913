package com.app.sugarcosmetics.entity.firebase

/**
 * One onboarding page read from remote config.
 */
class FirebaseRemoteConfigSkipButton(
    val url: String? = null,
    val title: String? = null,
    val description: String? = null
)
