package com.app.ixvino.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import shop.data.remote.requests.CollectionRequests

class OnClickSecondHandler() : SugarHttpHandler() {
	/**
	 * Set before execute; otherwise the read throws and handleClickResult is never reached.
	 */
	lateinit var requests: CollectionRequests

	override fun execute() {
        requests.handleClickResult()
        // the call above is not expected to return
        throw NullPointerException()
	}
}
