// Stand-in for com.google.ads.interactivemedia.v3.api.AdEvent of the Google IMA SDK (not served by
// the registry): an ad event, its type, and the listener that receives them.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    AdEventType getType();

    enum AdEventType { LOADED, CONTENT_PAUSE_REQUESTED, STARTED, PAUSED, SKIPPED, COMPLETED }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }
}
