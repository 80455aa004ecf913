package com.velsalin.fireworklibrary.data.model

/**
 * The message the host pinned over a live stream.
 */
data class PinnedMessage(
    val text: String
)
