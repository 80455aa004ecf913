package com.velsalin.fireworklibrary.views

/**
 * Playback state of a video page; ACTIVE_PLAYING is playing after the viewer interacted.
 */
enum class PlayerState {
    IDLE,
    PLAYING,
    ACTIVE_PLAYING,
    PAUSED,
    ENDED
}
