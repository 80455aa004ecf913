/*
 * Asks FwSDK for a video's player URL in the embed's context. When a response comes back, its url
 * field is stored as the video's share URL.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.EmbedInstance
import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.models.Video
import org.json.JSONObject

class ShareUrlFetcher(
    private val video: Video,
    private val embedInstance: EmbedInstance
) {
    fun fetch() {
        val fwPlayerUrl = FwSDK.fetchPlayerUrl(
            video.id,
            embedInstance.getAppId(),
            embedInstance.channelId,
            embedInstance.playlistId,
            embedInstance.getEmbedId()
        )

        if (fwPlayerUrl != null) {
            // JSONObject throws if the response is not a JSON object. A missing url key still
            // overwrites shareUrl with optString's default value.
            video.shareUrl = JSONObject(fwPlayerUrl).optString("url")
        }
    }
}
