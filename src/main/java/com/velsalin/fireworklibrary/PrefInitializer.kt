/*
 * Returns the default SharedPreferences, requiring the SDK's application context to be available
 * when invoked.
 */
package com.velsalin.fireworklibrary

import android.content.SharedPreferences
import android.preference.PreferenceManager

private object PrefInitializer: () -> SharedPreferences {
    override operator fun invoke(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(FwSDK.requireApplicationContext())
    }
}
