// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// C: the content types that Util.inferContentType tells.
package com.firework.android.exoplayer2;

public final class C {

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_RTSP = 3;
    public static final int TYPE_OTHER = 4;

    private C() {
    }
}
