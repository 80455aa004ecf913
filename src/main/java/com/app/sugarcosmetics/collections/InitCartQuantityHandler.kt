/*
 * Cart-refresh handler for SugarHttpHandler: an empty pre-execute step, then execute passes
 * control to requests.refreshCart.
 */
package com.app.ixvino.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import shop.data.remote.requests.CollectionRequests

class InitCartQuantityHandler() : SugarHttpHandler() {
    /**
     * Must be assigned before execute runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requests: CollectionRequests

    /**
     * Empty override without a super call, so the base class's pre-execute behaviour does not run.
     */
    override fun onPreExecute() {

    }

    override fun execute() {
        requests.refreshCart()
        // the call above is not expected to return
        throw NullPointerException()
    }
}
