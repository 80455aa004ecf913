/*
 * Loads pages of playlists for groupId from its own repository and accumulates them in the
 * inherited feedItems list, along with group details the repository holds after each successful
 * load.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.PlaylistGroupFeedRepository
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.PlaylistItem

class PlaylistGroupFeed(
    tag: Int,
    val groupId: String
)  : AbstractFeed<PlaylistItem>(tag) {
    private var name: String? = null
    private var description: String? = null
    private var id: Int = 0
    var channelId: String? = null
        private set

    override fun getFeedType(): FeedType = FeedType.PLAYLIST_GROUP
    private val repository: PlaylistGroupFeedRepository = PlaylistGroupFeedRepository()
    override fun getRepository(): PlaylistGroupFeedRepository = repository

    override suspend fun loadFeedPage(page: Int): FeedResult<PlaylistItem> {
        return getFeed(groupId, page)
    }

    suspend fun getFeed(
        groupId: String,
        page: Int
    ): FeedResult<PlaylistItem> {
        val repository = repository
        val feedResult = repository.loadPlaylists(groupId, page)

        return processFeedResult(feedResult)
    }

    /**
     * On success, copies the repository's channel, id, name and description, appends the page to
     * feedItems and returns the whole accumulated list, not only the new page: two pages of 10
     * give 20 items on the second call. Any other result passes through unchanged and leaves state
     * as is; loading the same page twice appends its items twice.
     */
    fun processFeedResult(feed: FeedResult<PlaylistItem>) : FeedResult<PlaylistItem> {
        if (feed is FeedResult.Feed) {
            channelId = repository.channelId
            id = repository.id
            name = repository.name
            description = repository.description

            for(item in feed.feed) {
                feedItems.add(item)
            }

            return FeedResult.Feed(feedItems)
        } else {
            return feed
        }
    }
}
