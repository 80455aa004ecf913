/*
 * Loads a channel's dynamic content feed, filtered by a map of parameter names to value lists,
 * through its own DynamicContentFeedRepository, passing each result through applyFeedResult.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.DynamicContentFeedRepository
import com.velsalin.fireworklibrary.FeedType
import java.util.HashMap

class DynamicContentFeed(
    feedId: Int,
    val channelId: String,
    val parameters: HashMap<String, List<String>>
) :
    AbstractVideoFeed(feedId) {
    private val feedRepository = DynamicContentFeedRepository()

    /**
     * The page number is ignored, so every page request sends the same channel and parameters.
     */
    override suspend fun loadFeedPage(page: Int) =
        applyFeedResult(getRepository().loadDynamicContentFeed(channelId, parameters))

    override fun getRepository() = feedRepository

    override fun getFeedType() = FeedType.DYNAMIC_CONTENT

}
