package com.appsamurai.peltedor.styling

import android.graphics.Color

/**
 * Title text under each story group circle: shown or not, its colour and its number of lines. Compared by value, so an equal styling set again
 * changes nothing.
 */
data class DaldeLiaTextStyling(
    val isVisible: Boolean = true,
    val color: Int = Color.BLACK,
    val lines: Int = 2
)
