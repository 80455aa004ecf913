// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// DashManifest: a DASH manifest as loaded: where it came from and its MPD text.
package com.firework.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

public class DashManifest {

    public final Uri location;
    public final String mpd;

    public DashManifest(Uri location, String mpd) {
        this.location = location;
        this.mpd = mpd;
    }
}
