package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import sdk.core.ads.model.AdType
import kotlinx.coroutines.delay

internal suspend fun loadImaAdModel(adUnit: String?): AdModel? {
    // Waits two seconds before anything is stored.
    delay(2000)
    // A null ad unit returns null and leaves the stored IMA video ad untouched.
    return adUnit?.let {
        FwSDK.setImaVideoAd(
            Video(
                hls = "ima_interstitial",
                displayPolicy = "ima_interstitial",
                sd = it,
                backimgURL = "ima_interstitial",
                skinObj = "",
                youtube_url = null
            )
        )
        return AdModel(AdType.IMA_AD)
    }
}
