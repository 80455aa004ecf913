package com.appsamurai.peltedor.styling

/**
 * Which parts of the header over a playing story are shown.
 */
data class StoryHeaderStyling(
    val isTitleVisible: Boolean = true,
    val isIconVisible: Boolean = true,
    val isCloseButtonVisible: Boolean = true
)
