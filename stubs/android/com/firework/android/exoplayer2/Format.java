// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// Format: the size of a video track.
package com.firework.android.exoplayer2;

public final class Format {

    public final int width;
    public final int height;

    public Format(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
