package com.appsamurai.peltedor.styling

/**
 * Paddings of the story group list, in pixels: at the list's two ends and between items.
 */
data class DaldeLiaListStyling(
    val edgePadding: Float,
    val paddingBetweenItems: Float
)
