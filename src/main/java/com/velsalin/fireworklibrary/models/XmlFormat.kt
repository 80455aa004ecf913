/*
 * Lists XML ad formats; value is the substring detectFormat searches for, except the UNKNOW
 * fallback.
 */
package com.velsalin.fireworklibrary.models

enum class XmlFormat(val value: String) {
    VAST("VAST"),
    VMAP("VMAP"),
    GOOGLE_CUSTOM("Playlist"),
    UNKNOW("unknow")
}
