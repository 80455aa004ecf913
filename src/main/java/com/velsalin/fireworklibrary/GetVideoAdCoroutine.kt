/*
 * Runs loadVideoAd on the default dispatcher, off the main thread, passing the ids and listener
 * through unchanged.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getVideoAdCoroutine(
  adSettingId: String,
  placementId: String,
  adId: String,
  adListener: FwSDK.FwAdListener
) {
  withContext(Dispatchers.Default) {
    loadVideoAd(adSettingId, placementId, adId, adListener)
  }
}
