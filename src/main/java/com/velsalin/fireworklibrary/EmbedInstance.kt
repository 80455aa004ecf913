package com.velsalin.fireworklibrary

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.velsalin.fireworklibrary.models.AdModel
import com.velsalin.fireworklibrary.models.Video
import com.velsalin.fireworklibrary.views.AbstractFeed
import com.velsalin.fireworklibrary.views.ShareUrlFetcher
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.UUID

/**
 * A compile-time constant, so callers inline the value 5.
 */
const val VAST_REDIRECT_COUNT = 5

// Ad Insertion types
const val AD_INSERTION_SSAI = "SSAI"
const val AD_INSERTION_CSAI = "CSAI"
const val AD_INSERTION_FWAI = "FWAI"

/**
 * The full-screen player (PlaybackActivity), started by its registered name.
 */
internal fun playbackIntent(context: Context): Intent =
    Intent().setClassName(context, "com.velsalin.fireworklibrary.PlaybackActivity")

/**
 * State and tracking of one embedded feed (a feed view or the player opened from it): whether it
 * may load (ready), whether the app is in front (activeState), its ids, the feed it plays and the
 * visitor events it reports.
 */
class EmbedInstance(val feedId: Int, private var startPosition: Int = 0) {
    val id: String = UUID.randomUUID().toString()
    val ready = MutableLiveData(false)
    val activeState = MutableLiveData(true)

    /**
     * Position of this embed among the host's embeds, sent with playback.
     */
    var index: Int = 0
    var context: Context? = null
    var contextId: String? = "embed_grid"
    var eventContext: String? = "embed_grid"
    var playerContext: String? = "embed_player"
    var presentation: String? = null
    var playlistGroupId: String? = null
    var channelId: String? = null
    var playlistId: String? = null
    var adConfig: AdConfig? = null
    var adTag: AdTag? = null
    var playUid: String? = null
    var playTrigger: String? = null
    var dismissAction: String? = null

    val seenVideoIds = HashSet<String>()
    val watchedVideoIds = HashSet<String>()

    private var feedType: String = FeedType.DISCOVER.feedType
    private var action: String? = null
    private var playlistItemId: String? = null
    private var navigation: String? = null
    private var endPosition = 0
    private var playedIndex = -1
    private var loopIndex = 0
    private var videoAdPending = false
    private var feed: AbstractFeed<*>? = null
    private val adSubject: PublishSubject<AdModel> = PublishSubject.create()

    fun getAppId(): String = FwSDK.clientId

    fun getEmbedId(): String = id

    fun setFeedType(feedType: String) {
        this.feedType = feedType
    }

    fun setAction(action: String) {
        this.action = action
    }

    fun setPlaylistItemId(playlistItemId: String?) {
        this.playlistItemId = playlistItemId
    }

    fun setStartPosition(position: Int) {
        startPosition = position
    }

    fun setEndPosition(position: Int) {
        endPosition = position
    }

    fun setNavigation(navigation: String) {
        this.navigation = navigation
    }

    fun setTrigger(trigger: String) {
        playTrigger = trigger
    }

    fun setPlayedIndex(index: Int) {
        playedIndex = index
    }

    fun setLoopIndex(index: Int) {
        loopIndex = index
    }

    fun setVideoAdPending(pending: Boolean) {
        videoAdPending = pending
    }

    /**
     * The feed this embed shows; the player reads its videos from it.
     */
    fun attachFeed(feed: AbstractFeed<*>) {
        this.feed = feed
    }

    /**
     * The layout mode of the feed view ("grid", "horizontal", "vertical").
     */
    fun applyMode(mode: String) {
        presentation = mode
    }

    /**
     * Opens the full-screen player on the item at [position] of the feed [feedId].
     */
    fun selectItem(context: Context, position: Int, feedId: Int, index: Int?) {
        index?.let { this.index = it }
        playTrigger = "clickplay"
        playUid = UUID.randomUUID().toString()
        this.context = context.applicationContext
        val intent = playbackIntent(context).apply {
            if (context !is Activity) flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("poisition", position)
            putExtra("feed_id", feedId)
            // Only a feed opened from a playlist group has a parent; the player reads -1 as none.
            if (feedId != this@EmbedInstance.feedId) putExtra("embedinstance_parent_feed_id", this@EmbedInstance.feedId)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FwSDK.log("Player not available: $e")
        }
    }

    /**
     * Keeps the video at its feed position and counts it as watched.
     */
    fun setVideoAt(index: Int, video: Video) {
        playedIndex = index
        watchedVideoIds.add(video.id)
        seenVideoIds.add(video.encodedId)
    }

    fun recordNextVideo() {
        playUid = UUID.randomUUID().toString()
    }

    fun resumePlayback(direction: Int) {
        videoAdPending = false
        activeState.value = true
    }

    fun updateState(state: Int) {
        activeState.postValue(state == 0)
    }

    fun getAdObservable(): Observable<AdModel> = adSubject

    /**
     * Fetches the video's share URL when it has none yet.
     */
    suspend fun updateShareUrl(video: Video) {
        withContext(Dispatchers.IO) {
            ShareUrlFetcher(video, this@EmbedInstance).fetch()
        }
    }

    fun reportPlayAction(action: String) {
        val payload = playerPayload()
        payload.put("action", action)
        FwSDK.reportVisitorEvent("player:play_action", this, payload)
    }

    fun reportPlayerAction(action: String) {
        dismissAction = action
        val payload = playerPayload()
        payload.put("action", action)
        FwSDK.reportVisitorEvent("player:player_action", this, payload)
    }

    fun onVideoShared(videoId: String) {
        val payload = playerPayload()
        payload.put("_video_id", videoId)
        FwSDK.reportVisitorEvent("engagement:share_video", this, payload)
    }

    fun onCtaTagClick(videoId: String, tagId: String) {
        val payload = playerPayload()
        payload.put("_video_id", videoId)
        payload.put("tag_id", tagId)
        FwSDK.reportVisitorEvent("engagement:click_cta_tag", this, payload)
    }

    fun onCtaImpression(video: Video) {
        val payload = playerPayload()
        payload.put("_video_id", video.id)
        FwSDK.reportVisitorEvent("engagement:create_cta_impression", this, payload)
    }

    /**
     * Ends the player session of this embed; the instance is dropped once its own feed closes.
     */
    fun destroySession(feedId: Int) {
        FwSDK.reportVisitorEvent("player:session_end", this, playerPayload())
        watchedVideoIds.clear()
        playUid = null
        if (feedId != this.feedId) {
            FwSDK.embedInstances.remove(feedId)
        }
    }

    private fun playerPayload(): JSONObject {
        val payload = JSONObject()
        payload.put("oauth_app_uid", FwSDK.clientId)
        payload.put("context", playerContext)
        payload.put("feed_type", feedType)
        payload.put("play_uid", playUid)
        payload.put("trigger", playTrigger)
        navigation?.let { payload.put("navigation", it) }
        action?.let { payload.put("play_action", it) }
        channelId?.let { payload.put("channel_id", it) }
        playlistId?.let { payload.put("playlist_id", it) }
        playlistItemId?.let { payload.put("playlist_item_id", it) }
        if (playedIndex >= 0) payload.put("index", playedIndex)
        return payload
    }
}
