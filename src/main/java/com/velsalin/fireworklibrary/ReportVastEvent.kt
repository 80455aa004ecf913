/*
 * Sends a request to the given VAST URL synchronously on the IO dispatcher, discarding the
 * response.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun reportVastEvent(url: String) {
    withContext(Dispatchers.IO) {
        FwSDK.pixelService.reportVastEvent(url, FwSDK.requestHeaders).execute()
    }
}
