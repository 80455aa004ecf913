/*
 * Holds two constant blur settings, with no logic of their own.
 */
package com.velsalin.fireworklibrary.utils

object BlurBuilder {

    const val BITMAP_SCALE = 1.0f

    const val BLUR_RADIUS = 7.5f
}
