/*
 * Loads the discover feed from its own RecommendedVideoFeedRepository and passes each result
 * through applyFeedResult.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.RecommendedVideoFeedRepository

class DiscoverVideoFeed(feedId: Int) : AbstractVideoFeed(feedId) {
    private val feedRepository = RecommendedVideoFeedRepository()

    /**
     * The page number is not passed on because the repository's loadFeedPage takes no argument.
     */
    override suspend fun loadFeedPage(page: Int) = applyFeedResult(getRepository().loadFeedPage())

    override fun getRepository() = feedRepository

    override fun getFeedType() = FeedType.DISCOVER
}
