/*
 * After a fixed two-second delay, turns an IMA ad unit into a placeholder Video stored in FwSDK
 * and returns an IMA AdModel. A null unit returns null and stores nothing.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.models.VideoFile
import sdk.core.ads.model.AdType
import kotlinx.coroutines.delay

internal suspend fun loadImaAdModel(adUnit: String?): AdModel? {
    delay(2000)
    return adUnit?.let {
        FwSDK.setImaVideoAd(
            Video(
                id = "ima_interstitial",
                videoType = "ima_interstitial",
                videoFiles = listOf(VideoFile(0, 0, it)),
                thumbnailUrl = "ima_interstitial",
                caption = "",
                engagementUrl = null
            )
        )
        // This returns from loadImaAdModel itself, not just from the let block. The ad unit is the
        // URL of the only video file, which has size 0x0.
        return AdModel(AdType.IMA_AD)
    }
}
