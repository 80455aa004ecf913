// Stand-in for com.google.android.exoplayer2.Player of ExoPlayer 2 (not served by the registry at
// the versions tried): the player interface and its listener, with the members the stories layer
// calls. The listener's methods do nothing by default, as in ExoPlayer.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.video.VideoSize;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface Listener {
        default void onPlaybackStateChanged(int playbackState) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onVideoSizeChanged(VideoSize videoSize) {
        }

        default void onRenderedFirstFrame() {
        }
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /** Whether the player is playing: ready, with playWhenReady set. */
    boolean isPlaying();

    /** Position in the current item, in milliseconds. */
    long getCurrentPosition();

    /** Duration of the current item in milliseconds, or C.TIME_UNSET (-9223372036854775807) if unknown. */
    long getDuration();

    void seekTo(long positionMs);

    void stop();

    void release();
}
