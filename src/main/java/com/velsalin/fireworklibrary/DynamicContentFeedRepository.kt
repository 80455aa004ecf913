/*
 * Loads a channel's dynamic content feed, filtered by a parameter map, and pages it by cursor. The
 * map is serialized into jsonParameters only on the first request, and every later page reuses
 * that stored string. The overridden parseResponse updates the inherited nextCursorId, hasNextPage
 * and isFeedOver that the loader reads.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.utils.Util
import org.json.JSONArray
import org.json.JSONObject

class DynamicContentFeedRepository : VideoFeedRepository() {
    /**
     * This is the empty JSON array string "[]" until the first request replaces it.
     */
    var jsonParameters = JSONArray().toString()

    override fun parseResponse(response: String?): FeedResult<Video> {
        if (response.isNullOrEmpty()) {
            return FeedResult.Error(response ?: "")
        }

        // Malformed JSON, or a body without a data object, throws JSONException instead of
        // returning an Error.
        val feedResult = JSONObject(response).getJSONObject("data")

        val videos = arrayListOf<Video>()

        // If dynamicContentFeed is absent, the result is an empty Feed and the paging state stays
        // untouched.
        val dynamicContentFeed = feedResult.optJSONObject("dynamicContentFeed")
        dynamicContentFeed?.let { result ->

            if (result.has("message")) {
                return FeedResult.Error(result.getString("message"))
            }

            val pageInfo = result.getJSONObject("pageInfo")
            nextCursorId = pageInfo.optString("endCursor")
            hasNextPage = pageInfo.optBoolean("hasNextPage")
            // optString turns a JSON null endCursor into the text "null", hence the string check.
            isFeedOver = null == nextCursorId || "null" == nextCursorId || !hasNextPage

            val edges = result.getJSONArray("edges")
            val edgesArrayLength = edges.length()
            if (edgesArrayLength > 0) {
                var i = 0
                while (i < edgesArrayLength) {
                    val edge = edges.getJSONObject(i++)
                    val variant = edge.optString("variant")
                    val node = edge.optJSONObject("node")
                    if (null != node) {
                        val video = parseVideo(node)
                        if (video.id.isNotEmpty()) {
                            // A live stream is kept unless its status is EXPIRED, and a null
                            // livestream counts as not expired. Every other video type is kept,
                            // and each kept video takes its edge's variant.
                            if (video.videoType == "live_stream" &&
                                video.livestream?.status != LiveStreamStatus.EXPIRED) {
                                video.variant = variant
                                videos.add(video)
                            } else if (video.videoType != "live_stream") {
                                video.variant = variant
                                videos.add(video)
                            }
                        }
                    }
                }
            }
            // An empty last page reports FeedOver; a last page with videos is still returned as a
            // Feed.
            if (isFeedOver && videos.size == 0) {
                return FeedResult.FeedOver
            }
        }
        return FeedResult.Feed(videos)
    }

    suspend fun loadDynamicContentFeed(
        channelId: String,
        jsonParameterMap: HashMap<String, List<String>>, limit: Int = 20):
            FeedResult<Video> {
        if (isFeedOver) {
            return FeedResult.FeedOver
        }

        return if (nextCursorId == null) {
            jsonParameters = Util.mapToJsonString(jsonParameterMap)
            createDynamicContentQuery(channelId, jsonParameters, limit)
        } else {
            createDynamicContentQuery(
                channelId, jsonParameters,
                limit, "after:\"" + nextCursorId + "\""
            )
        }
    }

    /**
     * The cursor is a ready-made clause such as after:"abc", appended after first. Errors come
     * back as ChannelNotFoundError, DynamicContentBadValueError or DynamicContentBadConfigError,
     * each with a message.
     */
    suspend fun createDynamicContentQuery(channelId: String, jsonParameterMap: String, limit: Int = 20,
                                          cursor: String? = null): FeedResult<Video> {
        val query = "{ \n" +
                (if (cursor == null)
                    " dynamicContentFeed(channelId: \"" + channelId +
                            "\", dynamicContentParameterInput: " + jsonParameterMap +
                            " , first: " + limit + " ) { \n"
                else
                    " dynamicContentFeed(channelId: \"" + channelId +
                            "\", dynamicContentParameterInput: " + jsonParameterMap + ", first: " +
                            limit + ", " + cursor + " ) { \n") +
                " ... on DynamicContentFeedItemConnection { \n pageInfo { \n startCursor \n " +
                "endCursor \n hasNextPage \n hasPreviousPage \n } \n edges { \n cursor \n " +
                "variant\n" + node +
                "} \n } \n ... on ChannelNotFoundError { \nmessage \n} \n ... " +
                "on DynamicContentBadValueError { \nmessage \n} \n" +
                " ... on DynamicContentBadConfigError { \nmessage \n" +
                "} \n}\n" +
                " }"

        return createAndExecuteFeedRequest(query)
    }
}
