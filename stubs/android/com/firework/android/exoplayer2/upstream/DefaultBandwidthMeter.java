// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// DefaultBandwidthMeter: estimates the network bitrate; with no transfers it keeps the initial
// estimate.
package com.firework.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultBandwidthMeter {

    public static final long DEFAULT_INITIAL_BITRATE_ESTIMATE = 1_000_000;

    private final long bitrateEstimate;

    private DefaultBandwidthMeter(long bitrateEstimate) {
        this.bitrateEstimate = bitrateEstimate;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public DefaultBandwidthMeter build() {
            return new DefaultBandwidthMeter(DEFAULT_INITIAL_BITRATE_ESTIMATE);
        }
    }
}
