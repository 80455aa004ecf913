/*
 * Waits one second and then passes the player's position to the fragment's vastEventTracking once
 * a second, skipping the update while vastEventTracking is null.
 */
package com.velsalin.fireworklibrary.views

import com.amazonaws.ivs.player.Player
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 *  Reports the current playback position to VastEventTracking
 */
class PlaybackPositionReporter(
    private val fragment: BaseVideoViewFragment<*>,
    private val player: Player
) {
    suspend fun report() {
        delay(1000)
        // The loop has no exit of its own. It ends only when delay throws because the calling
        // coroutine was cancelled.
        while (true) {
            if (currentCoroutineContext().isActive) {
                fragment.vastEventTracking?.setCurrentOffset(player.position)
            }
            delay(1000)
        }
    }
}
