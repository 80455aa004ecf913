/*
 * Posts a VAST ad request body and keeps the first returned ad only if it has an ad id, a media
 * URL and a click URL. Such an ad becomes the SDK's video ad and the listener is told a video ad
 * arrived. Otherwise the stored ad is cleared and the listener receives null.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoFile
import sdk.core.ads.model.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap
import retrofit2.Response

private suspend fun postVastAdTask(body: String, adListener: FwSDK.FwAdListener?) {
    withContext(Dispatchers.IO) {
        // Network exceptions, unsuccessful responses and empty ad lists all collapse to null,
        // leading to the else branch.
        runCatching {
            FwSDK.fireworkWebService.postVastAdToService(body).execute()
        }
            .getOrNull()
            ?.takeIf { it.isSuccessful }
            ?.body()
            ?.ads
            ?.firstOrNull()
            .let { vastAd ->
            if (vastAd != null && !vastAd.adId.isNullOrEmpty() && !vastAd.mediaUrl
                    .isNullOrEmpty() && !vastAd.clickUrl.isNullOrEmpty()
            ) {
                // The click URL is stored as metadata and the impression URL as engagementUrl,
                // with a single VideoFile at the ad's dimensions.
                FwSDK.setVideoAd(
                    Video(vastAd.adId, caption = vastAd.caption, videoFiles = listOf(VideoFile(vastAd.width,
                        vastAd.height, vastAd.mediaUrl!!)), thumbnailUrl = vastAd.thumbnailUrl, duration = vastAd.duration,
                        width = vastAd.width, metadata = vastAd.clickUrl, height = vastAd.height, engagementUrl = vastAd.impressionUrl))
                FwSDK.notifyAdReceived(adListener, AdModel(AdType.VIDEO_AD))
            } else {
                // Clearing here keeps an earlier ad from persisting after a failed request.
                FwSDK.setVideoAd(null)
                FwSDK.notifyAdReceived(adListener, null)
            }
        }
    }
}
