// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// DefaultDataSourceFactory: the data source factory for a context (files, assets and http).
package com.firework.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final String userAgent;
    private final DefaultBandwidthMeter listener;

    public DefaultDataSourceFactory(Context context) {
        this(context, null, null);
    }

    // The user agent goes with each http request and the meter is told of each transfer; the
    // stand-in's players open no source, so neither is used yet.
    public DefaultDataSourceFactory(Context context, String userAgent, DefaultBandwidthMeter listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
