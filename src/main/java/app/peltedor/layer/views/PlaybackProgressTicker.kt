/*
 * Reports player position and duration, then reposts itself on the owner's timerHandler every 200
 * ms until its callbacks are removed from that handler.
 */
package app.peltedor.layer.views

/**
 * Reports the playback time every 200 ms
 * and reschedules itself.
 */
class PlaybackProgressTicker(
    private val player: VideoPlayerView,
) : Runnable {

    override fun run() {
        player.onTimeUpdated(
            player.player?.currentPosition,
            player.player?.getDuration(),
        )
        if (player.player?.isPlaying == true) {
            // Session time advances by a fixed 200 ms per tick while playing, not from the
            // player's own clock.
            player.playbackPosition = player.playbackPosition + 200
            player.onSessionTimeUpdated(player.playbackPosition)
        }
        player.timerHandler.postDelayed(this, 200)
    }
}
