package com.velsalin.fireworklibrary.models

/**
 * Result states used for loading items in a feed.
 */
sealed class FeedResult<out T : Any> {
    data class Feed<out T: Any>(val feed: List<T>) : FeedResult<T>()
    data class Error<out T: Any>(val error: String) : FeedResult<T>()
    /**
     * Typed as Nothing so this single object fits every FeedResult<T> through covariance.
     */
    object FeedOver : FeedResult<Nothing>()
    object FeedExpired : FeedResult<Nothing>()
}
