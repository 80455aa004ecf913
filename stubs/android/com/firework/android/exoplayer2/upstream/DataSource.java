// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// DataSource: where media bytes come from; Factory makes one per load. The plain player loads
// nothing, so only the factory type is used.
package com.firework.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
    }
}
