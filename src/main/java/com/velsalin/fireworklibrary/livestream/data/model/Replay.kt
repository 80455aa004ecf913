package com.velsalin.fireworklibrary.livestream.data.model

/**
 * The recording of a live stream, played once the stream has ended.
 */
data class Replay(
    val id: String,
    val url: String?,
    val name: String? = null,
    val startedAt: String? = null,
    val endedAt: String? = null,
    val isPrimary: Boolean = true,
    val skipsTo: String? = null
)
