/*
 * Helpers for vertical paging in FireworkViewPager: touch events get their axes swapped, and pages
 * get a transform that makes them slide in vertically.
 */
@file:JvmName("FireworkViewPagerKt")

package com.velsalin.fireworklibrary.views

import android.view.MotionEvent
import android.view.View

internal fun FireworkViewPager.adjustTouchEvent(ev: MotionEvent) = ev
       .also { this.transposeTouchEvent(it) }

internal fun View.applyPageTransform(position: Float) = this.transformPage(position)

internal fun FireworkViewPager.transposeTouchEvent(ev: MotionEvent): MotionEvent {
    val width = width.toFloat()
    val height = height.toFloat()
    // Each axis is scaled to keep its relative position: in a 1080x1920 view, (540, 480) becomes
    // (270, 960), and a second call restores it.
    ev.setLocation((ev.y / height) * width, (ev.x / width) * height)
    return ev
}

internal fun View.transformPage(position: Float) {
    when {
        position < -1 -> alpha = 0f
        position <= 1 -> {
            alpha = 1f
            // Counteract the default slide transition
            translationX = width * -position
            // set Y position to swipe in from top
            translationY = height * position
        }
        else -> alpha = 0f
    }
}
