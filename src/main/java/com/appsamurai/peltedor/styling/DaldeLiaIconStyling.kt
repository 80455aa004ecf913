package com.appsamurai.peltedor.styling

/**
 * Size of the story group circles, in pixels, and their corner radius; null keeps the SDK's size.
 */
data class DaldeLiaIconStyling(
    val height: Int? = null,
    val width: Int? = null,
    val cornerRadius: Int? = null
)
