/*
 * HTTP handler that fetches saved cards through activity.prefs with a default FetchCardRequest and
 * observes them with RazorpayFetchObserver.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RazorpayHandler : SugarHttpHandler() {

    /**
     * Must be assigned before execute, or reading it throws.
     */
    lateinit var activity: RazorPayActivityNew

    override fun execute() {
        val request = FetchCardRequest()
        activity.prefs.fetchCards(request)?.observe(activity, RazorpayFetchObserver(activity, this))
    }
}
