package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.AbstractFeedRepository
import com.velsalin.fireworklibrary.FeedType
import com.velsalin.fireworklibrary.models.FeedResult

/**
 * Generic architecture for retaining feed items
 */

abstract class AbstractFeed<T : Any>(val feedId: Int) {
    /**
     * Items in load order; AbstractVideoFeed keeps this free of repeated encoded ids by checking
     * set.
     */
    val feedItems = ArrayList<T>()
    // encoded ids of the items held in feedItems
    protected val set = HashSet<String>()

    fun getItemCount(): Int {
        return feedItems.size
    }

    protected abstract fun getRepository(): AbstractFeedRepository<T>

    fun isRepositoryEmpty() = !getRepository().hasNextPage

    abstract suspend fun loadFeedPage(page: Int): FeedResult<out T>

    abstract fun getFeedType(): FeedType
}
