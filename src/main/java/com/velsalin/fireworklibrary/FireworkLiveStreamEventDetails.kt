package com.velsalin.fireworklibrary

/**
 * The live stream a host event is about.
 */
data class FireworkLiveStreamEventDetails(
    var streamId: String
)
