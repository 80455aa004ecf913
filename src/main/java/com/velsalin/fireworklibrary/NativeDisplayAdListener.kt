package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.AdModel
import e.m.a.d_2
import e.m.a.k_2
import sdk.core.ads.model.AdType

/**
 * This class listens for the callback after a display ad has been loaded.
 */
class NativeDisplayAdListener(private val adListener: FwSDK.FwAdListener?) : d_2 {
    override fun a(veAd: AdType?) {
        // The listener hears back even when no ad was loaded, with null.
        veAd?.let {
            val ad = AdModel(it)
            adListener?.onAdLoaded(ad)
            // Runs only after a non-null ad has been reported.
            k_2.a_3.p(null)
        } ?: adListener?.onAdLoaded(null)
    }
}
