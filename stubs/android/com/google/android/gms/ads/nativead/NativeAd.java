// Stand-in for com.google.android.gms.ads.nativead.NativeAd of Google Mobile Ads (play-services-ads,
// not served by the registry): a loaded native ad. The plain ads stand-in never loads one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    /** Frees the ad's resources; the ad must not be used afterwards. */
    public abstract void destroy();
}
