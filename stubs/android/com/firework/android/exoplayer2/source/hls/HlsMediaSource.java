// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// HlsMediaSource: an HLS stream (.m3u8).
package com.firework.android.exoplayer2.source.hls;

import com.firework.android.exoplayer2.MediaItem;
import com.firework.android.exoplayer2.source.MediaSource;
import com.firework.android.exoplayer2.source.MediaSourceFactory;
import com.firework.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {

    private final MediaItem mediaItem;
    private final DataSource.Factory dataSourceFactory;
    private final boolean allowChunklessPreparation;

    private HlsMediaSource(MediaItem mediaItem, DataSource.Factory dataSourceFactory, boolean allowChunklessPreparation) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.allowChunklessPreparation = allowChunklessPreparation;
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public static final class Factory implements MediaSourceFactory {
        private final DataSource.Factory dataSourceFactory;
        private boolean allowChunklessPreparation;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** Whether the stream may be prepared from its playlists alone, without loading chunks. */
        public Factory setAllowChunklessPreparation(boolean allowChunklessPreparation) {
            this.allowChunklessPreparation = allowChunklessPreparation;
            return this;
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory, allowChunklessPreparation);
        }
    }
}
