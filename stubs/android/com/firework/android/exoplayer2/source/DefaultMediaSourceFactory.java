// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// DefaultMediaSourceFactory: builds the media source that fits each item's URI (DASH, HLS or a
// plain file). The ads loader provider and ad view are kept; the plain player plays no ads.
package com.firework.android.exoplayer2.source;

import com.firework.android.exoplayer2.C;
import com.firework.android.exoplayer2.MediaItem;
import com.firework.android.exoplayer2.source.ads.AdsLoader;
import com.firework.android.exoplayer2.source.dash.DashMediaSource;
import com.firework.android.exoplayer2.source.hls.HlsMediaSource;
import com.firework.android.exoplayer2.ui.AdViewProvider;
import com.firework.android.exoplayer2.upstream.DataSource;
import com.firework.android.exoplayer2.util.Util;

public final class DefaultMediaSourceFactory implements MediaSourceFactory {

    private final DataSource.Factory dataSourceFactory;
    private AdsLoaderProvider adsLoaderProvider;
    private AdViewProvider adViewProvider;

    public DefaultMediaSourceFactory(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public DefaultMediaSourceFactory setAdsLoaderProvider(AdsLoaderProvider adsLoaderProvider) {
        this.adsLoaderProvider = adsLoaderProvider;
        return this;
    }

    public DefaultMediaSourceFactory setAdViewProvider(AdViewProvider adViewProvider) {
        this.adViewProvider = adViewProvider;
        return this;
    }

    /** Gives the ads loader for a media item's ad configuration. */
    public interface AdsLoaderProvider {
        AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration);
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        switch (Util.inferContentType(mediaItem.uri, null)) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
    }
}
