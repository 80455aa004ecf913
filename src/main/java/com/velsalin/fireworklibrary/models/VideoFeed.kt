package com.velsalin.fireworklibrary.models

/**
 * A page of the REST video feed (embed/videos and the category and publisher feeds).
 */
data class VideoFeed(
    val videos: List<VideoMetaData> = emptyList()
)
