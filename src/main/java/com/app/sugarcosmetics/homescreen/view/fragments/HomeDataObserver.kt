/*
 * Observes the home-screen data load and keeps the loading UI in step with it. Before the response
 * it shows the shimmer placeholder unless a pull-to-refresh is already running. On a failed,
 * successful or null response it hides the shimmer and stops the swipe spinner, then re-enables
 * swiping. Only success makes the home content visible. Every view lookup uses requireView, so
 * callbacks must arrive while the fragment has a view.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.HomeMainResponseBodyV2
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarSwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * progressBar must be a ProgressBar or null. activity must be a non-null AppCompatActivity, or the
 * casts throw.
 */
class HomeDataObserver(httpHandler: InitApiCallHandler, private val fragment: HomeFragment_V2, progressBar: View?, activity: FragmentActivity?) : SugarNonBlockingUiNetworkObserver<HomeMainResponseBodyV2, RefreshTokenMainRespone>(progressBar as ProgressBar?, activity as AppCompatActivity,httpHandler){

    override fun responseIsOkWithFailFromSugarServer(v: HomeMainResponseBodyV2?) {
        super.responseIsOkWithFailFromSugarServer(v)
        // A server-side failure hides the content and leaves only the re-enabled swipe layout as a
        // way to retry.
        fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        fragment.setHomeContentVisible(false)
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isRefreshing = false
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isEnabled = true
    }

    override fun responseIsOkWithSuccessFromSugarServer(v: HomeMainResponseBodyV2?) {
        super.responseIsOkWithSuccessFromSugarServer(v)
        fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        fragment.setHomeContentVisible(true)
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isRefreshing = false
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isEnabled = true
    }

    /**
     * When the user pulled to refresh, the swipe spinner already shows progress, so the shimmer is
     * not shown on top of it.
     */
    override fun loadingBeforeResponse() {
        if (!fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isRefreshing) {
            fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.VISIBLE
        }
    }

    /**
     * A null response is handled the same as a server failure: the content is hidden and swipe is
     * re-enabled.
     */
    override fun responseIsNull() {
        super.responseIsNull()
        fragment.requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container).visibility = View.GONE
        fragment.setHomeContentVisible(false)
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isRefreshing = false
        fragment.requireView().findViewById<SugarSwipeRefreshLayout>(R.id.swipe_home).isEnabled = true
    }
}
