package com.app.ixvino.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import shop.data.remote.requests.CollectionRequests

class AddToWishListHandler() : SugarHttpHandler() {
	/**
	 * Assigned by the caller before execute; if unset, the access below throws.
	 */
	lateinit var requests: CollectionRequests

	override fun execute() {
        requests.refreshWishList()
        // the call above is not expected to return
        throw NullPointerException()
	}
}
