// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// PlaybackException: an error reported by a player.
package com.firework.android.exoplayer2;

public class PlaybackException extends Exception {

    public static final int ERROR_CODE_UNSPECIFIED = 1000;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
