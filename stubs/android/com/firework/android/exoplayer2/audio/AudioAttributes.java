// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// AudioAttributes: how the player's audio is used (movie content by default).
package com.firework.android.exoplayer2.audio;

public final class AudioAttributes {

    public static final AudioAttributes DEFAULT = new AudioAttributes(3 /* CONTENT_TYPE_MOVIE */, 1 /* USAGE_MEDIA */);

    public final int contentType;
    public final int usage;

    private AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }
}
