/*
 * Represents a feed load as loading, failed, or carrying a loaded VideoFeed.
 */
package com.velsalin.fireworklibrary.models

sealed class VideoFeedResult {
    object Loading : VideoFeedResult()
    object Error : VideoFeedResult()

    data class VF(val videoFeed: VideoFeed) : VideoFeedResult()
}
