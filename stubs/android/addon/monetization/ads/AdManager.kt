// Stand-in for the video SDK's monetization add-on (AdMob rewarded and native ads). Ads are not
// part of this build: nothing is shown and there is nothing to destroy.
package addon.monetization.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

object AdManager {
    fun showRewardedAd(activity: Activity) {
    }

    fun showNativeAd(container: ViewGroup, inflater: LayoutInflater) {
    }

    fun destroyNativeAd() {
    }

    fun destroyRewardedAd() {
    }
}
