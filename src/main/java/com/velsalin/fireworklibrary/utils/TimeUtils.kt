/*
 * Formats a count of milliseconds as a clock-style duration string.
 */
package com.velsalin.fireworklibrary.utils

import java.util.Locale

object TimeUtils {
    /**
     * Milliseconds as m:ss, or h:mm:ss from an hour up: 75000 gives "1:15".
     */
    fun formatDuration(millis: Int): String {
        // Negative input counts as zero and leftover milliseconds are cut off: 3599999 gives
        // "59:59" and 3661000 gives "1:01:01".
        val totalSeconds = Math.max(0, millis) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }
}
