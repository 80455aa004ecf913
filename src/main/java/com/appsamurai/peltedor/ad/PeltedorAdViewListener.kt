package com.appsamurai.peltedor.ad

/**
 * Handed to the app's PeltedorAdViewProvider with each ad request; the app answers with the ad
 * view it loaded, or null when it has none.
 */
interface PeltedorAdViewListener {
    fun onLoad(adView: PeltedorAdView?)
}
