/*
 * Loads pages of videos for one channel playlist. loadFeedPage passes the stored channel and
 * playlist ids to fetchFeed, which asks this feed's repository for the page and runs the result
 * through the base class's applyFeedResult before returning it.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.ChannelPlaylistVideoFeedRepository
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class PlaylistVideoFeed(
    feedId: Int,
    val channelId: String,
    val playlistId: String
) : AbstractVideoFeed(feedId) {
    /**
     * One repository is created for each feed instance, and getRepository returns that same
     * instance.
     */
    private val feedRepository = ChannelPlaylistVideoFeedRepository()

    override suspend fun loadFeedPage(pageNumber: Int): FeedResult<Video> {
        return fetchFeed(channelId, playlistId, pageNumber)
    }

    override fun getFeedType(): FeedType {
        return FeedType.PLAYLIST
    }

    suspend fun fetchFeed(
        channelId: String,
        playlistId: String,
        pageNumber: Int
    ): FeedResult<Video> {
        val result = getRepository().loadChannelPlaylistFeed(channelId, playlistId, pageNumber)
        return applyFeedResult(result)

    }

    override fun getRepository(): ChannelPlaylistVideoFeedRepository {
        return feedRepository
    }
}
