// Stand-in for the video SDK's banner-ad add-on (AdMob banners under the player). Ads are not part
// of this build: no banner is made and the listener is never called.
package ads.banner.core

import android.content.Context
import com.google.android.gms.ads.AdView

object BannerAdManager {
    private var listener: BannerAdListener? = null

    fun setAdListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    /**
     * No banner: returns null for any ad unit tag.
     */
    fun createBannerAd(tag: String?, context: Context): AdView? = null
}
