package com.app.sugarcosmetics.sugar_customs

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens. A handler or fragment that only knows it runs in one of them asks
 * it to show the home tab or to redraw the home pager (after the connection came back); only the
 * home screen has those, so elsewhere the calls do nothing.
 */
abstract class SugarActivity : AppCompatActivity() {

    open fun setHomeFragment() {
    }

    open fun notifyDataSetChangedForHomeScreenPager() {
    }
}
