// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// AdsLoader: loads the ads of a media item for a player.
package com.firework.android.exoplayer2.source.ads;

import com.firework.android.exoplayer2.Player;

public interface AdsLoader {

    void setPlayer(Player player);

    void release();
}
