// Stand-in for com.google.android.exoplayer2.PlaybackException of ExoPlayer 2 (not served by the
// registry at the versions tried): an error reported by a player.
package com.google.android.exoplayer2;

public class PlaybackException extends Exception {

    public static final int ERROR_CODE_UNSPECIFIED = 1000;

    public final int errorCode;

    public PlaybackException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
