package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * suspend fun resumeSession()
 * dispatched to IO dispatcher and calls FwSDK.trackEvent in order to trigger the session:session_resume event
 */
suspend fun resumeSession() {
    // Switches to the IO dispatcher so the tracking call stays off the caller's thread.
    withContext(Dispatchers.IO) {
        FwSDK.trackEvent("session:session_resume", null, null)
    }
}
