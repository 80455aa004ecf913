/*
 * Builds the GraphQL selection text for video feeds and turns feed responses into FeedResult
 * values while updating the paging state. Subclasses such as RecommendedVideoFeedRepository splice
 * pageInfo and node into their queries. parseResponse then stores feedId, nextCursorId,
 * hasNextPage and isFeedOver and keeps the video items. Those fields decide whether the next page
 * request resumes an existing feed or starts a new one, so paging only advances when each response
 * passes through parseResponse.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Video
import org.json.JSONObject

open class VideoFeedRepository : AbstractFeedRepository<Video>() {
    private val products = """
        products {
        id
        externalId
        name
        options
        description
        externalId
        images {
           id
           externalId
           position
           url
        }
        units {
           id
           externalId
           name
           image {
               id
               externalId
               url
           }
           position
           options { 
               name
               value
           }
           price { 
               amount
               currencyCode
           }
           url
        }
        }
        
    """.trimIndent()
    private val creator = """
        creator {
        id
        name
        username
        avatarUrl
        }
        
    """.trimIndent()
    private val videoPosters = """
        videoPosters {
        id 
        format
        url
        }
        
    """.trimIndent()
    private val videoFiles = """
        videoFiles {
        fileUrl
        height
        width
        format
        hasWatermark
        }
        
    """.trimIndent()
    private val cta = """
        callToAction {
        trackUrl
        url
        type
        typeTranslation
        }
        
    """.trimIndent()
    val pageInfo = """
          pageInfo {
          startCursor
          endCursor
          hasPreviousPage
          hasNextPage
          }
          
    """.trimIndent()
    /**
     * Each fragment ends in a newline after trimIndent because of the blank line before its
     * closing quotes, so concatenated fragments stay on separate lines.
     */
    private val video = "badge\nengagementUrl\nid\nvideoType\ncaption\nwebShareUrl\nwidth\nheight\nthumbnailUrl\nrevealType\n" +
            videoPosters + creator + products + videoFiles + cta
    /**
     * A live stream's trailer is selected with the full video field set.
     */
    private val liveStream = " actionUrl\n duration\n id\n startedAt\n endedAt\n scheduledAt\n playbackUrl\n replayUrl\n actionUrl\n status\n trailer {\n" +
            video + " }\n"
    /**
     * Inline fragments make each edge's node return the LiveStream or Video fields that match its
     * concrete type.
     */
    val node = "node { \n... on LiveStream {\n" + liveStream + "}\n... on Video {\n" + video + "}\n}\n "

    override fun parseResponse(responseJson: String?): FeedResult<Video> {
        // Null or empty input gives an Error with an empty message and leaves the paging state
        // unchanged.
        if (responseJson.isNullOrEmpty()) {
            return FeedResult.Error("")
        }
        val jsonResponse = JSONObject(responseJson)
        val dataJson = jsonResponse.getJSONObject("data")
        var feedJson: JSONObject
        // The first matching feed key wins. Without any of the three create keys, the response is
        // read as a feed(id:) lookup, and if that key is also missing, getJSONObject throws.
        when {
            dataJson.has("createDiscoverFeed") -> {
                feedJson = dataJson.getJSONObject("createDiscoverFeed")
            }
            dataJson.has("createChannelPersonalizedFeed") -> {
                feedJson = dataJson.getJSONObject("createChannelPersonalizedFeed")
            }
            dataJson.has("createChannelPlaylistFeed") -> {
                feedJson = dataJson.getJSONObject("createChannelPlaylistFeed")
            }
            else -> {
                feedJson = dataJson.getJSONObject("feed")
            }
        }
        // An error payload clears the feed and cursor so the next page request starts a fresh
        // feed. Only the exact text "Feed not found." counts as expiry.
        if (feedJson.has("message")) {
            val error = feedJson.optString("message") ?: ""
            feedId = null
            nextCursorId = null
            return if (error == "Feed not found.") {
                FeedResult.FeedExpired
            } else {
                FeedResult.Error(error)
            }
        }
        if (!feedJson.has("id")) {
            feedId = null
            nextCursorId = null
            return FeedResult.FeedExpired
        }
        feedId = feedJson.optString("id");
        val itemsConnectionJson = feedJson.getJSONObject("itemsConnection")
        val pageInfoJSON = itemsConnectionJson.getJSONObject("pageInfo")
        nextCursorId = pageInfoJSON.optString("endCursor")
        hasNextPage = pageInfoJSON.optBoolean("hasNextPage")
        // org.json's optString returns the text "null" for a JSON null, so an endCursor of null
        // sets isFeedOver to true.
        isFeedOver = (nextCursorId == null || nextCursorId == "null")
        val edges = itemsConnectionJson.getJSONArray("edges")
        // A final page that still has edges is returned as a Feed; FeedOver is returned here only
        // when no items are left.
        if (isFeedOver && edges.length() <= 0) {
            return FeedResult.FeedOver
        }
        val videos = mutableListOf<Video>()
        for (i in 0 until edges.length()) {
            val jsonObject = edges.getJSONObject(i)
            val variantString = jsonObject.optString("variant")
            val nodeJson = jsonObject.optJSONObject("node")
            val video = parseVideo(nodeJson)
            // Nodes without an id are dropped. Live streams are kept unless their status is
            // EXPIRED, and a null status counts as not expired.
            if (video.id.isNotEmpty()) {
                if (video.videoType == "live_stream") {
                    if (video.videoType == "live_stream") {
                        if (video.livestream?.status != LiveStreamStatus.EXPIRED) {
                            video.variant = variantString
                            videos.add(video)
                        }
                    }
                } else {
                    video.variant = variantString
                    videos.add(video)
                }
            }
        }
        return FeedResult.Feed(videos)
    }
}
