package com.app.ixvino.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import shop.data.remote.requests.CollectionRequests

class AddProductWithSwatchesToCartHandler() : SugarHttpHandler() {
    /**
     * Must be assigned before execute runs; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requests: CollectionRequests

    override fun execute() {
        requests.refreshCart()
        // the call above is not expected to return
        throw NullPointerException()
    }
}
