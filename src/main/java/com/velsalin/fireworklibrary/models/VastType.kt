package com.velsalin.fireworklibrary.models

/**
 * What a VAST response holds: an ad, a redirect to another VAST URL, or nothing usable.
 */
enum class VastType(val value: String) {
    VALID("valid"),
    REDIRECT("redirect"),
    INVALID("invalid")
}
