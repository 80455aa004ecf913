/*
 * A function object returning a new view id from View.generateViewId on each call.
 */
package com.velsalin.fireworklibrary.views

import android.view.View

object ViewIdGenerator : () -> Int {
    override fun invoke(): Int = View.generateViewId()
}
