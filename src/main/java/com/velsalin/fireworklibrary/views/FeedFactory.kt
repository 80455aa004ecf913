package com.velsalin.fireworklibrary.views

import android.view.View
import com.velsalin.fireworklibrary.FeedType

/**
 * Factory to manage only One feed is persisted for a given view at a time.
 */
object FeedFactory {

    /**
     * The map is keyed by view id, and each id holds at most one feed of any type. Creating a feed
     * of another type replaces the one cached before.
     */
    private val feedMap = hashMapOf<Int, Any>()

    /**
     * Create a feed by removing the cached one with the same viewId
     */
    private fun createChannelFeed(viewId: Int, channelId: String): ChannelVideoFeed {
        val feed = ChannelVideoFeed(viewId, channelId)
        // This overwrites any feed already cached for the view id, whatever its type.
        feedMap[viewId] = feed
        return feed
    }

    /**
     * Create a feed by removing the cached one with the same viewId
     */
    private fun createDiscoverFeed(viewId: Int): DiscoverVideoFeed {
        val feed = DiscoverVideoFeed(viewId)
        feedMap[viewId] = feed
        return feed
    }

    /**
     * Create a feed by removing the cached one with the same viewId
     */
    private fun createDynamicContentFeed(viewId: Int, channelId: String, parameters: HashMap<String, List<String>>): DynamicContentFeed {
        val feed = DynamicContentFeed(viewId, channelId, parameters)
        feedMap[viewId] = feed
        return feed
    }

    /**
     * Create a feed by removing the cached one with the same viewId
     */
    private fun createPlaylistGroupFeed(viewId: Int, groupId: String): PlaylistGroupFeed {
        val feed = PlaylistGroupFeed(viewId, groupId)
        feedMap[viewId] = feed
        return feed
    }

    /**
     * Create a feed by removing the cached one with the same viewId
     */
    private fun createPlaylistVideoFeed(viewId: Int, channelId: String, playlistId: String): PlaylistVideoFeed {
        val feed = PlaylistVideoFeed(viewId, channelId, playlistId)
        feedMap[viewId] = feed
        return feed
    }

    /**
     * Return the cached feed of the viewId when it has the same channelId, otherwise create a new one
     */
    private fun obtainChannelFeed(viewId: Int, channelId: String): ChannelVideoFeed? {
        // A cached feed is reused only if it is a ChannelVideoFeed for the same channelId.
        // Otherwise a new one replaces it.
        return if (feedMap.containsKey(viewId) && feedMap[viewId] is ChannelVideoFeed) {
            if (feedMap[viewId] == null || (feedMap[viewId] as ChannelVideoFeed).channelId != channelId) {
                createChannelFeed(viewId, channelId)
            } else {
                feedMap[viewId]!! as? ChannelVideoFeed
            }
        } else {
            createChannelFeed(viewId, channelId)
        }
    }

    /**
     * Return the cached discover feed of the viewId, otherwise create a new one
     */
    private fun obtainDiscoverFeed(viewId: Int): AbstractVideoFeed? {
        // Any cached DiscoverVideoFeed is reused as it is, since there is no id to compare.
        return if (feedMap.containsKey(viewId) && feedMap[viewId] is DiscoverVideoFeed) {
            (feedMap[viewId] ?: createDiscoverFeed(viewId)) as? AbstractVideoFeed
        } else {
            createDiscoverFeed(viewId)
        }
    }

    /**
     * Return the cached dynamic content feed of the viewId, otherwise create a new one
     */
    fun obtainDynamicContentFeed(viewId: Int, channelId: String, parameters: HashMap<String, List<String>>): DynamicContentFeed {
        var viewId = viewId
        // A non-positive id is replaced by a generated one. That id normally has no cached entry,
        // so a new feed is created.
        if (viewId <= 0) {
            viewId = View.generateViewId()
        }
        // Reuse depends only on the type. The channelId and parameters of a cached
        // DynamicContentFeed are not compared, so changed parameters do not replace it.
        return if (feedMap.containsKey(viewId) && feedMap[viewId] is DynamicContentFeed) {
            feedMap[viewId] as DynamicContentFeed
        } else {
            createDynamicContentFeed(viewId, channelId, parameters)
        }
    }

    /**
     * Return the cached playlist group feed of the viewId, otherwise create a new one
     */
    fun obtainPlaylistGroupFeed(viewId: Int, groupId: String?): PlaylistGroupFeed? {
        // A null groupId returns null without touching the cache.
        if (groupId == null) {
            return null
        }
        var viewId = viewId
        if (viewId <= 0) {
            viewId = View.generateViewId()
        }
        // As with dynamic content, the groupId of a cached feed is not compared.
        return if (feedMap.containsKey(viewId) && feedMap[viewId] is PlaylistGroupFeed) {
            feedMap[viewId] as PlaylistGroupFeed
        } else {
            createPlaylistGroupFeed(viewId, groupId)
        }
    }

    /**
     * Return the cached feed of the viewId when it has the same channelId and playlistId, otherwise create a new one
     */
    private fun obtainPlaylistVideoFeed(viewId: Int, channelId: String, playlistId: String): PlaylistVideoFeed {
        // The cached feed is reused only when both channelId and playlistId match.
        return if (feedMap.containsKey(viewId) && feedMap[viewId] is PlaylistVideoFeed) {
            if (feedMap[viewId] == null || (feedMap[viewId] as PlaylistVideoFeed).channelId != channelId || (feedMap[viewId] as PlaylistVideoFeed).playlistId != playlistId) {
                createPlaylistVideoFeed(viewId, channelId, playlistId)
            } else {
                feedMap[viewId] as PlaylistVideoFeed
            }
        } else {
            createPlaylistVideoFeed(viewId, channelId, playlistId)
        }
    }

    /**
     * Returns null when nothing is cached for the id or the cached object is not an
     * AbstractVideoFeed.
     */
    fun getFeed(viewId: Int): AbstractVideoFeed? {
        return if (feedMap.containsKey(viewId)) {
            feedMap[viewId] as? AbstractVideoFeed
        } else null
    }

    fun createFeed(viewId: Int, type: FeedType?, channelId: String?, playlistId: String?, parameters: HashMap<String, List<String>> = hashMapOf()): AbstractVideoFeed? {
        var viewId = viewId
        // A generated id reaches the caller only through the returned feed, whose constructor
        // receives it.
        if (viewId <= 0) {
            viewId = View.generateViewId()
        }
        // A null or unlisted type, or a missing id that the type needs, returns null and leaves
        // the cache unchanged.
        return when (type) {
            FeedType.DISCOVER -> obtainDiscoverFeed(viewId)
            FeedType.CHANNEL -> channelId?.let { obtainChannelFeed(viewId, it) }

            FeedType.PLAYLIST -> {
                if (channelId != null && playlistId != null)
                    obtainPlaylistVideoFeed(viewId, channelId, playlistId)
                else null
            }

            FeedType.DYNAMIC_CONTENT -> {
                if (channelId != null) {
                    obtainDynamicContentFeed(viewId, channelId, parameters)
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
