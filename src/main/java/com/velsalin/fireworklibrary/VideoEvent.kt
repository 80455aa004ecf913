/*
 * String names for playback, ad, share and call-to-action video events, held as compile-time
 * constants; a name need not match its value, as with videoSession.
 */
package com.velsalin.fireworklibrary

object VideoEvent {
    const val videoStart = "video-start"
    const val videoComplete = "video-complete"
    const val videoSession = "video-session-end"
    const val videoShare = "video-share"
    const val videoClickCta = "video-click-cta"
    const val videoAdStart = "video-ad-start"
    const val videoAdEnd = "video-ad-end"
    const val videoFirstQuartile = "video-first-quartile"
    const val videoMidpoint = "video-midpoint"
    const val videoThirdQuartile = "video-third-quartile"
    const val videoImpression = "video-impression"
    const val videoAdStartError = "video-ad-start-error"
    const val videoStartError = "video-start-error"
}
