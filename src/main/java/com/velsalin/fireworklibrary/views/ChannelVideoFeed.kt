/*
 * Loads a channel's video feed page by page. loadFeedPage hands its page to requestFeed with this
 * feed's channelId, and the result goes through applyFeedResult before it is returned.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.ChannelVideoFeedRepository
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class ChannelVideoFeed(feedId: Int, val channelId: String) :
    AbstractVideoFeed(feedId) {
    private val feedRepository = ChannelVideoFeedRepository()

    override suspend fun loadFeedPage(page: Int) = requestFeed(channelId, page)

    override fun getFeedType() = FeedType.CHANNEL

    override fun getRepository() = feedRepository

    /**
     * Uses its channelId argument, not the property, so a direct caller can request another
     * channel through this feed's repository.
     */
    suspend fun requestFeed(channelId: String, page: Int): FeedResult<Video> {
        val result = getRepository().loadChannelFeed(channelId, page)
        return applyFeedResult(result)
    }
}
