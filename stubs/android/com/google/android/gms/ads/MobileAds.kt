// Stand-in for com.google.android.gms.ads.MobileAds of Google Mobile Ads (play-services-ads, which
// the registry does not serve). Ads are a plain stand-in: no ad network is reached and no ad is
// ever loaded; initialize only records that the host started the library.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {

    @Volatile
    private var initialized = false

    /** Marks the (absent) ad service as started; no ad request is ever made. */
    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}
