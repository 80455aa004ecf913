// Stand-in for the video SDK's ad add-on (not served by any registry): the rewarded ad listener
// (loaded, closed, completed, shown, reward earned). Ads are not part of this build.
package e.m.a

import sdk.core.ads.model.AdType

interface f_2 {
    fun a(veAd: AdType?)
    fun b()
    fun c()
    fun d()
    fun e(amount: Int, type: String)
}
