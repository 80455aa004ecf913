package com.velsalin.fireworklibrary.models

/**
 * What happened to a feed's content, reported to the host with a message (usually the item
 * count or the error text).
 */
enum class VideoContentStatus {
    ContentLoaded,
    LoadingContentFailed,
    ContentOver,
    ContentExpired
}
