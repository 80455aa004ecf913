package com.velsalin.fireworklibrary.vast.model

/**
 * The tracking pixels of one VAST file: the URLs of each tracking event, and the progress pixels
 * with their offsets as written ("00:00:05", "00:00:05.500" or "25%"). [prepare] turns the
 * progress offsets into [htOffsetDurations], keyed by milliseconds from the start.
 */
class VASTModel(
    val trackingEvents: HashMap<TRACKING_EVENTS_TYPE, MutableList<String>>,
    private val progressOffsets: List<Pair<String, String>>,
    private val duration: String?
) {
    var htOffsetDurations: HashMap<Long, String>? = null
        private set

    fun prepare() {
        val offsets = HashMap<Long, String>()
        val durationMs = duration?.let { toMillis(it) }
        for ((offset, url) in progressOffsets) {
            val ms = if (offset.endsWith("%")) {
                // A percentage offset needs the creative's duration.
                val percent = offset.dropLast(1).trim().toDoubleOrNull() ?: continue
                durationMs?.let { (it * percent / 100).toLong() } ?: continue
            } else {
                toMillis(offset) ?: continue
            }
            // Offsets are looked up by whole seconds.
            offsets[(ms / 1000) * 1000] = url
        }
        htOffsetDurations = offsets
    }

    private fun toMillis(time: String): Long? {
        val parts = time.trim().split(":")
        if (parts.size != 3) return null
        val hours = parts[0].toLongOrNull() ?: return null
        val minutes = parts[1].toLongOrNull() ?: return null
        val seconds = parts[2].toDoubleOrNull() ?: return null
        return (hours * 3600 + minutes * 60) * 1000 + (seconds * 1000).toLong()
    }
}
