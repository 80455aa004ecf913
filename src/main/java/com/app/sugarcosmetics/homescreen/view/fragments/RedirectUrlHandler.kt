/*
 * Fetches the redirect for a Url through the fragment's redirectViewModel and passes the result to
 * RedirectUrlObserver, whose success path calls the fragment's handleRedirect.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.urlredirect.Url
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class RedirectUrlHandler(
    val fragment: HomeFragment_V2,
    private val url: Url,
    activity: FragmentActivity?
) : SugarHttpHandler(activity as Context) {
    /**
     * Must run while the fragment has a view, since viewLifecycleOwner throws otherwise.
     */
    override fun execute() {
        // Unlike notifyMe, this result is observed with no null check.
        fragment.redirectViewModel.fetchRedirect(url)
            .observe(
                fragment.viewLifecycleOwner, RedirectUrlObserver(
                    fragment,
                    url, fragment.activity,
                    this
                )
            )
    }
}
