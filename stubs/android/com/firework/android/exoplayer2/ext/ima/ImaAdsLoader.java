// Stand-in for the video SDK's relocated copy of ExoPlayer 2.15 (com.firework.android.exoplayer2,
// not served by the registry; Google's own exoplayer artifacts are not served either).
// ImaAdsLoader: the ads loader of the IMA extension. The IMA SDK is not served either, and ads are
// a plain stand-in: no ad is requested or played, so no ad event is ever reported.
package com.firework.android.exoplayer2.ext.ima;

import android.content.Context;

import com.firework.android.exoplayer2.Player;
import com.firework.android.exoplayer2.source.ads.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdEvent;

public final class ImaAdsLoader implements AdsLoader {

    private final Context context;
    private AdEvent.AdEventListener adEventListener;
    private Player player;

    private ImaAdsLoader(Builder builder) {
        context = builder.context;
        adEventListener = builder.adEventListener;
    }

    /** The player whose content the ads go with; null detaches it. */
    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
        adEventListener = null;
    }

    public static final class Builder {
        private final Context context;
        private AdEvent.AdEventListener adEventListener;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(this);
        }
    }
}
