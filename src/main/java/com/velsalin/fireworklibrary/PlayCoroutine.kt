package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.utils.Util
import kotlin.jvm.internal.Ref

import org.json.JSONObject

/**
 * Requests the play parameters for [encodedParameters] and, when a response arrives,
 * reads the video id, channel id, feed id, playlist id and feed type out of it.
 */
internal suspend fun loadPlayParams(
  response: Ref.ObjectRef<String?>,
  encodedParameters: String,
  encodedId: Ref.ObjectRef<String>,
  channelId: Ref.ObjectRef<String>,
  feedId: Ref.IntRef,
  playlistId: Ref.ObjectRef<String>,
  feedType: Ref.ObjectRef<FeedType>
) {
  response.element = FwSDK.fireworkWebService.getPlayParams("${Util.getBaseUrl()}/api/player_urls/$encodedParameters")
  // A null response leaves every output holder untouched.
  response.element?.let {
    // Invalid JSON text makes this constructor throw JSONException.
    JSONObject(it).let { paramObject ->
      encodedId.element = paramObject.optString("video_id")
      channelId.element = paramObject.optString("channel_id")
      feedId.element = paramObject.optInt("feed_id")
      playlistId.element = paramObject.optString("playlist_id")
      feedType.element =
        FeedType.fromFeedTypeName(paramObject.optString("feed_type"))
    }
  }
}
