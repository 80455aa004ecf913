package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.utils.Util

/**
 * Keys and hosts of the tracking services. The pixel service runs on the SDK's API host; play
 * segments are only sent once an API key has been set at initialization.
 */
object Key {
    internal var apiKey: String = ""

    fun apiKey(): String = apiKey

    /**
     * Retrofit base URL of the pixel service (needs the trailing slash).
     */
    fun getPixelBaseUrl(): String = "${Util.getBaseUrl()}/"
}
