// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// DashMediaSource: a DASH stream (.mpd), with the parser for its manifest.
package com.firework.android.exoplayer2.source.dash;

import com.firework.android.exoplayer2.MediaItem;
import com.firework.android.exoplayer2.source.MediaSource;
import com.firework.android.exoplayer2.source.MediaSourceFactory;
import com.firework.android.exoplayer2.source.dash.manifest.DashManifest;
import com.firework.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.firework.android.exoplayer2.upstream.DataSource;
import com.firework.android.exoplayer2.upstream.ParsingLoadable;

public final class DashMediaSource implements MediaSource {

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final ParsingLoadable.Parser<? extends DashManifest> manifestParser;

    private DashMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory,
                            ParsingLoadable.Parser<? extends DashManifest> manifestParser) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.manifestParser = manifestParser;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public static final class Factory implements MediaSourceFactory {
        private final DataSource.Factory dataSourceFactory;
        private ParsingLoadable.Parser<? extends DashManifest> manifestParser;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public Factory setManifestParser(ParsingLoadable.Parser<? extends DashManifest> manifestParser) {
            this.manifestParser = manifestParser;
            return this;
        }

        @Override
        public DashMediaSource createMediaSource(MediaItem mediaItem) {
            ParsingLoadable.Parser<? extends DashManifest> parser =
                    manifestParser != null ? manifestParser : new DashManifestParser();
            return new DashMediaSource(mediaItem, dataSourceFactory, parser);
        }
    }
}
