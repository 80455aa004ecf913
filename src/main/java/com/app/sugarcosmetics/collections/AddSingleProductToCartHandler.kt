package com.app.ixvino.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import shop.data.remote.requests.CollectionRequests

class AddSingleProductToCartHandler() : SugarHttpHandler() {
	/**
	 * Same rule: assign before execute, or the first read throws.
	 */
	lateinit var requests: CollectionRequests

	override fun execute() {
        requests.refreshCart()
        // the call above is not expected to return
        throw NullPointerException()
	}
}
