/*
 * Builds a video feed from a feed type plus channel id, playlist id and parameters, and exposes
 * the loaded results. Each input LiveData is a source of _Feed. Its handler records the latest
 * value in a selected field and, once isFeedValid passes for the type, calls updateFeed to build a
 * feed through FeedFactory and post it. _feedResult observes that feed, attaches it to the embed
 * instance, stores it as currentFeed and starts a load. A loadNext signal loads again from
 * currentFeed. Each load is its own liveData block, and feedResult switches to the newest one.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class VideoFeedViewModel(application: Application) : FeedViewModel<Video>(application) {

    private val _channelId = MutableLiveData<String>()
    private val _playlistId = MutableLiveData<String>()
    private val _parameters = MutableLiveData<HashMap<String, List<String>>>()
    private val _Feed = MediatorLiveData<AbstractFeed<Video>>()
    private val _feedResult = MediatorLiveData<LiveData<FeedResult<Video>>>()
    override val feedResult: LiveData<FeedResult<Video>> = _feedResult.switchMap { it }

    private var selectedFeedType: FeedType? = null
    private var selectedChannelId: String? = null
    private var selectedPlaylistId: String? = null

    private var selectedParameters: HashMap<String, List<String>>? = null

    private var currentFeed: AbstractFeed<Video>? = null

    override val feedSource: MediatorLiveData<AbstractFeed<Video>>
        get() = _Feed

    init {

        // The type is stored even when null, and a null type makes later id or parameter changes
        // fail validation.
        _Feed.addSource(feedType) { feedType ->
            selectedFeedType = feedType
            if (isFeedValid(feedType, selectedChannelId, selectedPlaylistId)) {
                updateFeed()
            }
        }
        // Null ids are ignored, so the previously selected playlist id stays in use.
        _Feed.addSource(_playlistId) { playlistId ->
            if (playlistId != null) {
                selectedPlaylistId = playlistId
                if (isFeedValid(selectedFeedType, selectedChannelId, playlistId)) {
                    updateFeed()
                }
            }
        }
        _Feed.addSource(_channelId) { channelId ->
            if (channelId != null) {
                selectedChannelId = channelId
                if (isFeedValid(selectedFeedType, channelId, selectedPlaylistId)) {
                    updateFeed()
                }
            }
        }

        // Parameters only matter for DYNAMIC_CONTENT, where updateFeed needs them before it builds
        // a feed.
        _Feed.addSource(_parameters) { parameters ->
            if (parameters != null) {
                selectedParameters = parameters
                if (isFeedValid(selectedFeedType, selectedChannelId, selectedPlaylistId, parameters)) {
                    updateFeed()
                }
            }
        }

        // The feed is attached and stored as currentFeed before its first page loads, so a later
        // loadNext reads this feed.
        _feedResult.addSource(feedSource) { feed ->
            if (feed != null) {
                applyFeed(feed)
                currentFeed = feed
                loadFeedResults(feed, pageSize)
            }
        }
        // Only a true value triggers a load. It uses currentFeed, so nothing happens before a feed
        // has been built.
        _feedResult.addSource(loadNext) { isLoadNext ->
            if (isLoadNext) {
                loadFeedResults(currentFeed, 10)
            }
        }
    }


    private fun updateFeed() {
        val feedType = selectedFeedType
        // A null type clears the posted feed. A type with incomplete inputs also posts null, for
        // example PLAYLIST with a channel id but no playlist id.
        _Feed.value = if (feedType == null) {
            null as? AbstractFeed<Video>
        } else {
            // Reuse the stored feed id, generating one on first use
            var feedId: Int? = this.feedId
            if (feedId == null) {
                // View.generateViewId supplies an id that will not collide with other generated
                // view ids.
                feedId = View.generateViewId()
                setFeedId(feedId)
            }
            when (feedType) {
                FeedType.DISCOVER -> {
                    FeedFactory.createFeed(feedId, feedType, null, null)
                }
                FeedType.CHANNEL -> {
                    selectedChannelId?.let { channelId ->
                        FeedFactory.createFeed(
                            feedId,
                            feedType,
                            channelId,
                            null
                        )

                    }
                }
                FeedType.PLAYLIST -> {
                    val channelId = selectedChannelId
                    val playlistId = selectedPlaylistId
                    if ((channelId != null) && (playlistId != null)) {
                        FeedFactory.createFeed(
                            feedId,
                            feedType,
                            channelId,
                            playlistId
                        )
                    } else {
                        null
                    }
                }
                // Needs both a channel id and parameters. The playlist id is optional and may be
                // passed as null.
                FeedType.DYNAMIC_CONTENT -> {
                    selectedChannelId?.let { channelId ->
                        selectedParameters?.let { parameters ->
                            FeedFactory.createFeed(
                                feedId,
                                feedType,
                                channelId,
                                selectedPlaylistId,
                                parameters
                            )
                        }
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Decides whether updateFeed should run for the given inputs. DISCOVER needs nothing, CHANNEL
     * and DYNAMIC_CONTENT need a channel id, PLAYLIST needs both ids, and a null or other type is
     * invalid.
     */
    private fun isFeedValid(
        feedType: FeedType?,
        channelId: String?,
        playlistId: String?,
        parameters: HashMap<String, List<String>>? = null
    ): Boolean {
        return when (feedType) {
            FeedType.DISCOVER -> true
            FeedType.CHANNEL -> {
                channelId != null
            }
            FeedType.PLAYLIST -> {
                channelId != null && playlistId != null
            }
            FeedType.DYNAMIC_CONTENT -> {
                channelId != null
            }
            else -> false
        }
    }

    /**
     * Replaces _feedResult with a fresh liveData block. The block runs loadFeedPage when observed
     * and emits either its result or a FeedResult.Error carrying the exception text. A null feed
     * leaves the current result untouched.
     */
    private fun loadFeedResults(feed: AbstractFeed<Video>?, pageSize: Int) {
        feed?.let { fd ->
            _feedResult.value = liveData {
                try {
                    emit(fd.loadFeedPage(pageSize))
                } catch (e: Exception) {
                    emit(FeedResult.Error(e.toString()))
                }
            }
        }
    }

    /**
     * The observer in init ignores null, so passing null cannot clear an already selected id.
     */
    fun setChannelId(channelId: String?) {
        _channelId.value = channelId
    }

    fun setPlaylistId(playlistId: String?) {
        _playlistId.value = playlistId
    }

    fun setParameters(parameters: HashMap<String, List<String>>) {
        _parameters.value = parameters
    }
    /**
     * Both calls do nothing when embedInstance holds no value. The cast throws if the feed is not
     * an AbstractVideoFeed.
     */
    fun applyFeed(feed: AbstractFeed<Video>) {
        embedInstance.value?.attachFeed(feed as AbstractVideoFeed);
        embedInstance.value?.applyMode(mode)
    }
}
