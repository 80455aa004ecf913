/*
 * Data-binding helpers that set a view's selected flag and write an abbreviated view count into a
 * TextView.
 */
@file:JvmName("VideoViewModelKt")

package com.velsalin.fireworklibrary

import android.view.View
import android.widget.TextView

import com.velsalin.fireworklibrary.utils.Util

import java.util.Locale

fun setViewSelected(v: View, select: Boolean) {
    v.isSelected = select
}

fun formatViewCount(view: TextView, views: Int) {
    view.text = when {
        views < 1_000 -> {
            views.toString()
        }
        views < 1_000_000 -> {
            // For example, 1500 gives 1.5, which is printed as "1.500000" and passed to
            // Util.toFormattedViewString before "k" is added.
            val dividedView = views / 1_000.toFloat()
            Util.toFormattedViewString(String.format(Locale.ENGLISH, "%f", dividedView)) + "k"
        }
        else -> {
            val dividedView = views / 1_000_000.toFloat()
            Util.toFormattedViewString(String.format(Locale.ENGLISH, "%f", dividedView)) + "M"
        }
    }
}
