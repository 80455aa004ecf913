package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.VastAds
import com.velsalin.fireworklibrary.models.Video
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
    // An ad is accepted only when hls, sd and backimgURL are all non-empty.
    if(vastAd != null && !vastAd.hls.isNullOrEmpty() && !vastAd.sd.isNullOrEmpty() && !vastAd.backimgURL.isNullOrEmpty()) {
        // Fields the response does not supply are filled with null, zero or false by position.
        val video = Video(
            vastAd.hls,
            vastAd.displayPolicy,
            vastAd.sd,
            vastAd.playpoints,
            vastAd.videoThumbnail,
            vastAd.title,
            vastAd.backimgURL,
            vastAd.password,
            vastAd.clickOutURL,
            vastAd.category,
            vastAd.description,
            null,
            0,
            0,
            0,
            0,
            vastAd.skinObj,
            0,
            null,
            null,
            vastAd.midRolls,
            vastAd.preSkip,
            vastAd.savedAt,
            vastAd.midrollaftermin,
            false,
            vastAd.youtube_url,
            null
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
