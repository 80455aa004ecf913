/*
 * Forwards playback events from the FwSDK video player to two analytics channels, each tagged with
 * the list index given at construction. Eight event names are handled. For each, it calls
 * WebEngageTracker.sugarStreamingEvent and then
 * AnalyticsEventDispatcher.trackSugarStreamingWithValue with the same arguments: the fixed code
 * "11", the event name, and the video_id, caption and has_cta read from the event JSON, plus the
 * index. The dispatcher also receives the host adapter's activity. Any other event name is
 * ignored.
 */
package app.home.adapter

import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import com.velsalin.fireworklibrary.FwSDK
import org.json.JSONException
import org.json.JSONObject

/**
 * index is fixed for each instance, so every event is credited to the item this handler was built
 * for; host is used only for its activity.
 */
class VideoEventHandler(val index: Int, val host: SectionAdapter) : FwSDK.VideoEventListener {
    /**
     * A missing or wrongly typed video_id, caption or has_cta makes getString or getBoolean throw
     * JSONException before either tracker runs, since the first call already reads all three keys.
     */
    @Throws(JSONException::class)
    override fun onVideoEvent(eventName: String, jsonObject: JSONObject) {
        // Names must match exactly, and there is no else branch, so an unlisted name sends
        // nothing.
        when(eventName) {
            "video-start" -> {
                // eventName itself is passed on rather than a constant, so the branches differ
                // only in the name they match.
                WebEngageTracker.sugarStreamingEvent("11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
                // The dispatcher call comes second, so if the WebEngage call throws, it is
                // skipped.
                AnalyticsEventDispatcher.trackSugarStreamingWithValue(
                    host.activity, "11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
            }
            "video-first-quartile" -> {
                WebEngageTracker.sugarStreamingEvent("11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
                AnalyticsEventDispatcher.trackSugarStreamingWithValue(
                    host.activity, "11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
            }
            "video-midpoint" -> {
                WebEngageTracker.sugarStreamingEvent("11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
                AnalyticsEventDispatcher.trackSugarStreamingWithValue(
                    host.activity, "11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
            }
            "video-third-quartile" -> {
                WebEngageTracker.sugarStreamingEvent("11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
                AnalyticsEventDispatcher.trackSugarStreamingWithValue(
                    host.activity, "11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
            }
            "video-complete" -> {
                WebEngageTracker.sugarStreamingEvent("11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
                AnalyticsEventDispatcher.trackSugarStreamingWithValue(
                    host.activity, "11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
            }
            "video-impression" -> {

                WebEngageTracker.sugarStreamingEvent("11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
                AnalyticsEventDispatcher.trackSugarStreamingWithValue(
                    host.activity, "11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
            }
            "video-click-cta" -> {

                WebEngageTracker.sugarStreamingEvent("11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
                AnalyticsEventDispatcher.trackSugarStreamingWithValue(
                    host.activity, "11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
            }
            "video-session-end" -> {

                // Session end still reads video_id, caption and has_cta from the payload, so those
                // keys must be present for this event too.
                WebEngageTracker.sugarStreamingEvent("11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
                AnalyticsEventDispatcher.trackSugarStreamingWithValue(
                    host.activity, "11",eventName, jsonObject.getString("video_id"),
                    jsonObject.getString("caption"),jsonObject.getBoolean("has_cta"),index)
            }
        }
    }
}
