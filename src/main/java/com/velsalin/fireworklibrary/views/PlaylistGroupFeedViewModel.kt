/*
 * Turns a feed type and a playlist group id into loaded pages of playlist items for
 * PlaylistGroupFeedView. A change to either input rebuilds the feed in _Feed. Each new feed is
 * attached to the embed instance and its first page is loaded, and a true loadNext signal loads
 * another page from the same feed. Each load is a fresh LiveData placed in _feedResult, and
 * feedResult switches to follow the newest one.
 */
package com.velsalin.fireworklibrary.views

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.PlaylistItem

class PlaylistGroupFeedViewModel(application: Application) : FeedViewModel<PlaylistItem>(application) {
    private var selectedFeedType: FeedType? = null
    private var selectedPlaylistGroupId: String? = null
    private val _playlistGroupId = MutableLiveData<String>()
    val _Feed = MediatorLiveData<AbstractFeed<PlaylistItem>>()
    private var loadedFeed: AbstractFeed<PlaylistItem>? = null

    /**
     * Holds one LiveData per load request. Through switchMap, feedResult observers see results
     * only from the latest request.
     */
    private val _feedResult = MediatorLiveData<LiveData<FeedResult<PlaylistItem>>>()
    override val feedResult: LiveData<FeedResult<PlaylistItem>>
    override val feedSource: MediatorLiveData<AbstractFeed<PlaylistItem>>
        get() = _Feed

    /**
     * Does nothing while embedInstance holds no value.
     */
    fun updateEmbedInstance(feed: AbstractFeed<PlaylistItem>){
        embedInstance.value?.attachFeed(feed)
        embedInstance.value?.applyMode(mode)
    }

    init {
        _Feed.addSource(feedType) {
            onFeedTypeChanged(it)
        }
        _Feed.addSource(_playlistGroupId) {
            onPlaylistGroupIdChanged(it)
        }
        _feedResult.addSource(_Feed){
            onFeedLoaded(it)
        }
        _feedResult.addSource(loadNext){
            onRefreshRequested(it)
        }
        feedResult = Transformations.switchMap(_feedResult){
            it
        }

    }

    /**
     * A feed is produced only for PLAYLIST_GROUP with a non-null group id; every other case sets
     * null, which onFeedLoaded ignores. A missing feed id is generated and stored first.
     */
    private fun updateFeed(
        liveData: MediatorLiveData<AbstractFeed<PlaylistItem>>,
        feedType: FeedType?,
        viewModel: PlaylistGroupFeedViewModel,
        playlistGroupId: String?
    ) {
        liveData.value =
            if (feedType != null) {
                val feedId: Int = viewModel.feedId ?: View.generateViewId().also { generatedId ->
                    viewModel.setFeedId(generatedId)
                }

                when(feedType){
                    FeedType.PLAYLIST_GROUP->{
                        playlistGroupId?.let { id -> FeedFactory.obtainPlaylistGroupFeed(feedId, id) }
                    }
                    else ->{
                        null
                    }
                }
            } else null
    }

    fun setPlaylistGroupId(playlistGroupId: String?) {
        _playlistGroupId.value = playlistGroupId
    }

    /**
     * Both inputs are cached, so whichever one changes, updateFeed sees the latest value of each,
     * whatever order the setters are called in.
     */
    private fun onFeedTypeChanged(it: FeedType?) {
        selectedFeedType = it
        updateFeed(_Feed, selectedFeedType, this, selectedPlaylistGroupId)
    }

    private fun onPlaylistGroupIdChanged(it: String?) {
        selectedPlaylistGroupId = it
        updateFeed(_Feed, selectedFeedType, this, selectedPlaylistGroupId)
    }


    private fun loadFeed(
        feed: AbstractFeed<PlaylistItem>?,
        targetFeedResult: MediatorLiveData<LiveData<FeedResult<PlaylistItem>>>,
        pageSize: Int
    ) {
        if (feed == null) {
            return
        }
        // The liveData block runs once the result is observed. Any exception becomes
        // FeedResult.Error carrying the exception text, so observers get a result instead of a
        // crash.
        targetFeedResult.value = liveData {
            try {
                emit(feed.loadFeedPage(pageSize))
            }catch (e: Exception){
                emit(FeedResult.Error(e.toString()))
            }
        }
    }

    private fun onFeedLoaded(feed: AbstractFeed<PlaylistItem>?){
        if(feed == null)
            return
       updateEmbedInstance(feed)
        loadedFeed = feed
        loadFeed(loadedFeed, _feedResult, pageSize)
    }

    /**
     * A false signal is ignored. A true signal loads from the last loaded feed with a fixed page
     * size of 10, whereas the first load uses pageSize.
     */
    private fun onRefreshRequested(refresh: Boolean) {
        if(refresh){
            loadFeed(loadedFeed, _feedResult,10)
        }

    }
}
