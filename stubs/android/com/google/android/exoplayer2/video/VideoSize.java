// Stand-in for com.google.android.exoplayer2.video.VideoSize of ExoPlayer 2 (not served by the
// registry at the versions tried): the size of the decoded video, in pixels.
package com.google.android.exoplayer2.video;

public final class VideoSize {

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
