/*
 * Switches the activity window to sticky immersive mode, hiding the navigation bar and giving the
 * status bar a black color. It does this only from Lollipop up to just below API 30 (R), and does
 * nothing on other versions.
 */
package com.velsalin.fireworklibrary

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

fun Activity.setImmersiveMode() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val decorView = window
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Immersive mode with the navigation bar hidden
            decorView.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            decorView.statusBarColor = Color.BLACK
        }
    }
}
