package com.app.ixvino.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import shop.data.remote.requests.CollectionRequests

class OnClickFirstHandler() : SugarHttpHandler() {
	/**
	 * Must be set before execute; an unset lateinit throws on read.
	 */
	lateinit var requests: CollectionRequests

	override fun execute() {
        requests.handleClickResult()
        // the call above is not expected to return
        throw NullPointerException()
	}
}
