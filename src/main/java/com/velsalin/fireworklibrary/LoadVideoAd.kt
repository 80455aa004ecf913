package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoFile
import sdk.core.ads.model.AdType
import kotlinx.coroutines.delay

/**
 * Make a network call for getting video ad details and pass the result to [notifyAdReceived]
 */
internal suspend fun loadVideoAd(adSettingId: String?, placementId: String?, adId: String?, adListener: FwSDK.FwAdListener?) {
    // Waits half a second before the request.
    delay(500)
    val context = FwSDK.requireApplicationContext()
    val displayMetrics = context.resources.displayMetrics
    // Full display size in pixels is sent with the request.
    val width = displayMetrics.widthPixels
    val height = displayMetrics.heightPixels
    // Null ids go out as empty strings; network exceptions are caught and handled like a missing
    // ad.
    val response = kotlin.runCatching { FwSDK.fireworkWebService.getVideoAd(
        FwSDK.clientId,"android_sdk",adSettingId?:"",placementId?:"",adId?:"", width, height, FwSDK.requestHeaders).execute() }
    val vastAd = response.getOrNull()?.run {
            if (isSuccessful()) {
                // In the case of a successful response, the body will contain the ad
                body() as VastAds?
            } else {
                null
            }
        }?.ads?.let { ads ->
            ads.firstOrNull()
        }
    // An ad is accepted only when its id, media URL and click URL are all non-empty.
    if(vastAd != null && !vastAd.adId.isNullOrEmpty() && !vastAd.mediaUrl.isNullOrEmpty() && !vastAd.clickUrl.isNullOrEmpty()) {
        // Fields the response does not supply keep their defaults.
        val video = Video(
            vastAd.adId,
            caption = vastAd.caption,
            videoFiles = listOf(VideoFile(vastAd.width, vastAd.height, vastAd.mediaUrl!!)),
            thumbnailUrl = vastAd.thumbnailUrl,
            duration = vastAd.duration,
            width = vastAd.width,
            metadata = vastAd.clickUrl,
            height = vastAd.height,
            engagementUrl = vastAd.impressionUrl
        )
        FwSDK.setVideoAd(video)
        FwSDK.notifyAdReceived(adListener, AdModel(AdType.VIDEO_AD))
    }else {
        // Clears any earlier video ad so a failed load never leaves a stale one, and still
        // notifies the listener with null.
        FwSDK.setVideoAd(null)
        FwSDK.notifyAdReceived(adListener, null)
    }
}
