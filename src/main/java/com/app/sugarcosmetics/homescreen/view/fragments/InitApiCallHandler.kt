/*
 * Loads home-screen data by observing the repository's homeData LiveData with a HomeDataObserver.
 * The observer is tied to the fragment's view lifecycle. On a connectivity change it asks the host
 * SugarActivity to refresh the home pager.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class InitApiCallHandler(private val fragment: HomeFragment_V2, activity: FragmentActivity?) : SugarHttpHandler(activity,R.id.fragment_home) {

    override fun execute() {
        // A null deleteSearchRepository or homeData means no observer is attached.
        fragment.deleteSearchRepository?.homeData?.observe(fragment.viewLifecycleOwner, HomeDataObserver(this,fragment, fragment.view?.findViewById(R.id.progressBar), fragment.activity))
    }

    /**
     * The cast assumes the host activity is a SugarActivity.
     */
    override fun notifyInternetChange() {
        (fragment.activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
    }

}
