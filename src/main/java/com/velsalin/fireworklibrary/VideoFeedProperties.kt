/*
 * Process-wide mutable settings for ad labels in the video feed.
 */
package com.velsalin.fireworklibrary

object VideoFeedProperties {
    var displayAdLabel: Boolean = false
    var customAdLabelType: Int = AdLabelType.SPONSORED.type
}
