package sdk.core.ads.model

/**
 * Kind of ad the SDK served: an IMA interstitial, a VAST video ad, a rewarded or a native ad.
 */
enum class AdType {
    IMA_AD,
    VIDEO_AD,
    REWARDED_AD,
    NATIVE_AD
}
