// Stand-in for the video SDK's ad add-on (not served by any registry): the ad manager instance,
// holding the native (p) and rewarded (q) ad listeners. Ads are not part of this build.
package e.m.a

class k_2 {
    var nativeListener: d_2? = null
        private set
    var rewardedListener: f_2? = null
        private set

    fun p(listener: d_2?) {
        nativeListener = listener
    }

    fun q(listener: f_2?) {
        rewardedListener = listener
    }

    companion object {
        @JvmField
        val a_3 = k_2()
    }
}
