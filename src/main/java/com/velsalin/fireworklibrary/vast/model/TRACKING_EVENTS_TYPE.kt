package com.velsalin.fireworklibrary.vast.model

/**
 * The VAST tracking events, named as the event attribute of a Tracking element names them.
 */
@Suppress("EnumEntryName")
enum class TRACKING_EVENTS_TYPE {
    creativeView, start, firstQuartile, midpoint, thirdQuartile, complete, mute, unmute, pause,
    rewind, resume, fullscreen, exitFullscreen, expand, collapse, acceptInvitation, close, skip,
    progress
}
