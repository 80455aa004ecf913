/*
 * Records an app-activation tracking event, making the call on the IO dispatcher.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun processAppForegrounded() {
    withContext(Dispatchers.IO) {
        FwSDK.trackEvent("system:activate_app", null, null)
    }
}
