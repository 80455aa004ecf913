// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd of Google Mobile Ads
// (play-services-ads, not served by the registry): a loaded rewarded ad. The plain ads stand-in
// never loads one.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
