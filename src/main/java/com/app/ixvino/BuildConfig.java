package com.app.sugarcosmetics;

/**
 * The build's constants, in the form the Android build generates them; only what the code reads.
 * BUILD_TYPE decides ApiClient's logging ("debug": full bodies, "release": request lines only).
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
