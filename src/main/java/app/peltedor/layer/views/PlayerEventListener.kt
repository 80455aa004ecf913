/*
 * Passes ExoPlayer events on to the player layer's callbacks. It stores the last playback state in
 * the layer so each new state can be compared with the one before it. That comparison tells the
 * first ready state apart from the end of buffering.
 */
package app.peltedor.layer.views

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

class PlayerEventListener(val layer: PlayerLayer) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Only the first reported size is stored and triggers a relayout of the texture view;
        // later size changes are ignored.
        if (layer.videoSize == null) {
            layer.videoSize = videoSize
            layer.videoTextureView.requestLayout()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> Unit
            Player.STATE_BUFFERING -> {
                // Buffering is reported as a buffer start only if playback was ready before it, so
                // the first buffering before playback starts is not reported.
                if (layer.playbackState == Player.STATE_READY) {
                    layer.onBufferStart.invoke()
                }
            }
            Player.STATE_READY -> {
                // Ready straight after idle means the video has just loaded, so its duration in
                // milliseconds is reported as an Int, or null with no player; ready after
                // buffering marks the buffer's end.
                if (layer.playbackState == Player.STATE_IDLE) {
                    layer.onVideoReady.invoke(layer.player?.duration?.toInt())
                } else if (layer.playbackState == Player.STATE_BUFFERING) {
                    layer.onBufferEnd.invoke()
                }
            }
            Player.STATE_ENDED -> Unit
        }
        // Stored only after the comparisons above, which need it to still hold the previous state.
        layer.playbackState = playbackState
    }

    override fun onPlayerError(error: PlaybackException) {
        layer.onLayerLoadFail.invoke()
    }

    override fun onRenderedFirstFrame() {
        // When the first frame renders, the thumbnail fades out over 200 ms and FadeOutListener
        // then hides it.
        layer.thumbnailView.animate()
            .alpha(0f)
            .setDuration(200)
            .setListener(FadeOutListener(layer))
    }
}
