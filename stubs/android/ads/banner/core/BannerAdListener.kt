// Stand-in for the video SDK's banner-ad add-on: the callbacks of a banner ad.
package ads.banner.core

interface BannerAdListener {
    fun onAdLoaded()

    fun onAdClicked()
}
