package com.velsalin.fireworklibrary.utils

import android.content.res.Resources

/**
 * dp to pixels at the screen's density.
 */
fun Int.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
