package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves fetchVastAd, whose HTTP call blocks its thread, onto the IO dispatcher and suspends until
 * it finishes.
 */
internal suspend fun runVastAdRequest(vastUrl: String, adListener: FwSDK.FwAdListener?, redirectCount: Int) = withContext(Dispatchers.IO) {
    fetchVastAd(vastUrl, adListener, redirectCount)
}
