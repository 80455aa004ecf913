package com.app.sugarcosmetics

/**
 * The build's constants (the Android build generates them); only what the code reads.
 * BUILD_TYPE decides ApiClient's logging ("debug": full bodies, "release": request lines only).
 */
object BuildConfig {
    const val BUILD_TYPE = "debug"
}
