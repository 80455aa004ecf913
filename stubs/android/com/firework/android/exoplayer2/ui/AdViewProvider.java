// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// AdViewProvider: the view group where an ads loader shows its ad UI.
package com.firework.android.exoplayer2.ui;

import android.view.ViewGroup;

public interface AdViewProvider {
    ViewGroup getAdViewGroup();
}
