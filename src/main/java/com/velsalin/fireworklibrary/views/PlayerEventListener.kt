/*
 * Handles IVS player events for a fragment. Only state changes have any effect; every other
 * callback is empty.
 */
package com.velsalin.fireworklibrary.views

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.PlayerView
import com.amazonaws.ivs.player.Quality
import kotlinx.coroutines.launch
import java.nio.ByteBuffer

class PlayerEventListener(
    private val player: Player,
    private val playerView: PlayerView,
    private val fragment: BaseVideoViewFragment<*>
) : Player.Listener() {
    override fun onAnalyticsEvent(p0: String, p1: String) {}

    override fun onCue(p0: Cue) {}

    override fun onDurationChanged(p0: Long) {}

    override fun onError(p0: PlayerException) {}

    override fun onMetadata(p0: String, p1: ByteBuffer) {}

    override fun onQualityChanged(p0: Quality) {}

    override fun onRebuffering() {}

    override fun onSeekCompleted(p0: Long) {}

    override fun onStateChanged(p0: Player.State) {
        when (p0) {
            Player.State.PLAYING -> {
                // Each entry into PLAYING launches another position reporter in the fragment's
                // scope, and that reporter runs until the scope is cancelled.
                fragment.launch {
                    PlaybackPositionReporter(
                        fragment,
                        player
                    ).report()
                }
            }
            Player.State.READY, Player.State.BUFFERING -> {
                // Playback starts as soon as the player is READY or BUFFERING. The fragment is
                // told PLAYING at this point, before the player itself reports PLAYING.
                playerView.player.play()
                fragment.onPlayerStateChanged(PlayerState.PLAYING)
            }
            else -> {} // Do nothing
        }
    }

    override fun onVideoSizeChanged(p0: Int, p1: Int) {}

}
