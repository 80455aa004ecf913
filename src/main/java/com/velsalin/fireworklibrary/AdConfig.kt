/*
 * Keeps ads keyed by placement name, and putAd replaces any ad already stored there.
 */
package com.velsalin.fireworklibrary

class AdConfig {
    val adMap = HashMap<String, Ad>()
    var id: String = ""
    var dedupDirectAds: Boolean = false
    fun putAd(placement: String, ad: Ad) {
        adMap[placement] = ad
    }
}
