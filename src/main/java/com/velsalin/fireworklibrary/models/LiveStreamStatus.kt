/*
 * Enumerates the states a live stream can report, each keyed by its upper-case name.
 */
package com.velsalin.fireworklibrary.models

/**
 *  Live Stream Status
 **/

enum class LiveStreamStatus(val status: String) {
    ACTIVE("ACTIVE"),
    COMPLETED("COMPLETED"),
    DISABLED("DISABLED"),
    ERRORED("ERRORED"),
    EXPIRED("EXPIRED"),
    IDLE("IDLE"),
    PAUSED("PAUSED"),
    REPLAY("REPLAY");

    companion object {
        fun fromString(s: String): LiveStreamStatus {
            // Matching ignores case, so "paused" gives PAUSED, and any unknown text falls back to
            // IDLE instead of throwing.
            return when (s.uppercase()) {
                "ACTIVE" -> ACTIVE
                "COMPLETED" -> COMPLETED
                "DISABLED" -> DISABLED
                "ERRORED" -> ERRORED
                "EXPIRED" -> EXPIRED
                "IDLE" -> IDLE
                "PAUSED" -> PAUSED
                "REPLAY" -> REPLAY
                else -> IDLE
            }
        }
    }

}
