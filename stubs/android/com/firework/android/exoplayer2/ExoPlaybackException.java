// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// ExoPlaybackException: a playback error with its type (source, renderer, unexpected, remote).
package com.firework.android.exoplayer2;

public final class ExoPlaybackException extends PlaybackException {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public static final int TYPE_REMOTE = 3;

    public final int type;

    public ExoPlaybackException(int type, String message, Throwable cause) {
        super(message, cause, ERROR_CODE_UNSPECIFIED);
        this.type = type;
    }

    /** The renderer's exception; only for TYPE_RENDERER errors. */
    public Exception getRendererException() {
        if (type != TYPE_RENDERER) throw new IllegalStateException();
        return (Exception) getCause();
    }
}
