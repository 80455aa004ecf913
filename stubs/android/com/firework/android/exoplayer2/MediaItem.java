// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// MediaItem: what to play (a URI) and, optionally, the ad tag to play ads from.
package com.firework.android.exoplayer2;

import android.net.Uri;

public final class MediaItem {

    public final Uri uri;
    public final AdsConfiguration adsConfiguration;

    private MediaItem(Uri uri, AdsConfiguration adsConfiguration) {
        this.uri = uri;
        this.adsConfiguration = adsConfiguration;
    }

    public static MediaItem fromUri(Uri uri) {
        return new Builder().setUri(uri).build();
    }

    public static final class AdsConfiguration {
        public final Uri adTagUri;

        private AdsConfiguration(Uri adTagUri) {
            this.adTagUri = adTagUri;
        }
    }

    public static final class Builder {
        private Uri uri;
        private Uri adTagUri;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setAdTagUri(Uri adTagUri) {
            this.adTagUri = adTagUri;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri, adTagUri == null ? null : new AdsConfiguration(adTagUri));
        }
    }
}
