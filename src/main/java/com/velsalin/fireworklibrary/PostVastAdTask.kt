package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.Video
import sdk.core.ads.model.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap
import retrofit2.Response

/**
 * Takes only the first ad in a successful response. Request failures, error responses and empty
 * lists all clear the stored ad and notify the listener with null.
 */
private suspend fun postVastAdTask(body: String, adListener: FwSDK.FwAdListener?) {
    withContext(Dispatchers.IO) {
        runCatching {
            FwSDK.fireworkWebService.postVastAdToService(body).execute()
        }
            .getOrNull<Response<VastAds>>()
            ?.takeIf { it.isSuccessful }
            ?.body()
            ?.ads
            ?.firstOrNull()
            .let { vastAd ->
            if (vastAd != null && !vastAd.adId.isNullOrEmpty() && !vastAd.mediaUrl
                    .isNullOrEmpty() && !vastAd.clickUrl.isNullOrEmpty()
            ) {
                // Used only when the ad has an id, media URL and click URL.
                FwSDK.setVideoAd(
                    Video(vastAd.adId, vastAd.caption, vastAd.mediaUrl, vastAd.thumbnailUrl,
                        vastAd.duration, vastAd.width, vastAd.clickUrl, vastAd.height, vastAd.impressionUrl,
                        vastAd.startUrl, vastAd.errorUrl, null, 0, 0, 0, 0, vastAd.skipOffset, 0, null,
                        null, vastAd.firstQuartileUrl, vastAd.midpointUrl, vastAd.thirdQuartileUrl, vastAd.completeUrl,
                        false, vastAd.clickTrackingUrl, LinkedHashMap(), null))
                FwSDK.notifyAdReceived(adListener, AdModel(AdType.VIDEO_AD))
            } else {
                // Clearing means an ad set by an earlier call does not remain set.
                FwSDK.setVideoAd(null)
                FwSDK.notifyAdReceived(adListener, null)
            }
        }
    }
}
