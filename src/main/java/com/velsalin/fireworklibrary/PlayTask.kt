/*
 * Starts playback from a Base64-encoded JSON parameter blob by hopping between the IO and Main
 * dispatchers in a fixed order. It decodes the blob, configures the embed instance and builds a
 * feed, then fetches the video and its products. It inserts that video at the head of the feed and
 * launches the playback activity. Local variables carry state across the four context switches, so
 * the feed must exist before the video is inserted.
 */
package com.velsalin.fireworklibrary

import android.content.Intent
import android.util.Base64
import android.util.Log
import com.velsalin.fireworklibrary.utils.ProductImageMapper
import com.velsalin.fireworklibrary.utils.ProductMapper
import com.velsalin.fireworklibrary.utils.ProductUnitMapper
import com.velsalin.fireworklibrary.utils.toProductMap
import com.velsalin.fireworklibrary.views.AbstractVideoFeed
import com.velsalin.fireworklibrary.views.FeedFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun playTask(encodedParameters: String) {
    var decodedParameters: String? = null
    var videoFeed: AbstractVideoFeed? = null
    var encodedId = ""
    var feedId = 0
    var feedType = FeedType.DISCOVER
    var channelId: String? = null
    var playlistId: String? = null

    withContext(Dispatchers.IO) {
        // Malformed Base64 or JSON throws here, and nothing catches it, so the exception leaves
        // playTask before any UI work.
        val decoded = String(Base64.decode(encodedParameters, Base64.DEFAULT))
        decodedParameters = decoded
        val parameters = JSONObject(decoded)
        // optString returns "" for a missing key, so an absent video_id leaves encodedId empty and
        // skips the fetch below; optInt likewise yields feed id 0.
        encodedId = parameters.optString("video_id")
        feedId = parameters.optInt("feed_id")
        // Empty ids become null so the embed instance and feed receive null rather than "".
        channelId = parameters.optString("channel_id").takeIf { it.isNotEmpty() }
        playlistId = parameters.optString("playlist_id").takeIf { it.isNotEmpty() }
        val type = parameters.optString("feed_type")
        // An unknown or missing feed_type, for example "xyz", matches no entry and keeps DISCOVER.
        feedType = FeedType.values().firstOrNull { it.feedType == type } ?: feedType
    }

    withContext(Dispatchers.Main) {
        FwSDK.getOrCreateEmbedInstance(feedId).apply {
            setAction("playurl")
            setFeedType(feedType.feedType)
            this.playlistId = playlistId
            this.channelId = channelId
        }
        // If this yields null, no video is inserted and no activity starts.
        videoFeed = FeedFactory.createFeed(feedId, feedType, channelId, playlistId)
    }

    withContext(Dispatchers.IO) {
        if (encodedId.isNotEmpty()) {
            val service = FwSDK.fireworkWebService
            service.getVideo(encodedId, FwSDK.requestHeaders).let { response ->
                val video = videoFromJson(JSONObject(response.toString()))
                try {
                    val mapper = ProductMapper(ProductImageMapper(), ProductUnitMapper())
                    val service = FwSDK.fireworkWebService
                    val products = mapper.mapList(service.getProductDetails(encodedId, FwSDK.requestHeaders))
                    video.setProducts(toProductMap(products))
                } catch (e: Exception) {
                    Log.v("ProductLog", e.toString())
                }
                // Index 0 matches the position extra sent to the playback activity.
                videoFeed?.insertVideo(0, video)
            }
        }
    }
    withContext(Dispatchers.Main) {
        videoFeed?.let {
            val context = FwSDK.requireApplicationContext()
            val intent = playbackIntent(FwSDK.requireApplicationContext()).apply {
                // NEW_TASK is required because the activity is started from the application
                // context rather than an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("poisition", 0)
                val fwSdk = FwSDK
                putExtra("app_id", fwSdk.clientId)
                putExtra("feed_id", it.feedId)
                putExtra("auto_play_next_video", true)
            }
            context.startActivity(intent)
        }
    }
}
