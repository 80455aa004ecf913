/*
 * Hands each ViewPager page and its position to applyPageTransform on that page view.
 */
package com.velsalin.fireworklibrary.views

import android.view.View
import androidx.viewpager.widget.ViewPager

class VerticalPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(viewPage: View, position: Float) {
        viewPage.applyPageTransform(position)
    }

}
