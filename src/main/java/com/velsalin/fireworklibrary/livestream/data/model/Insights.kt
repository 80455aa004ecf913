package com.velsalin.fireworklibrary.livestream.data.model

/**
 * Live counters of a live stream.
 */
data class Insights(
    val addToCartCount: Int,
    val currentViewerCount: Int,
    val durationInMinutes: Int,
    val durationInSeconds: Int,
    val heartCount: Int,
    val messagesCount: Int,
    val livestreamId: String?,
    val peakConcurrentViewers: Int,
    val numberOfShares: Int,
    val viewersCount: Int
)
