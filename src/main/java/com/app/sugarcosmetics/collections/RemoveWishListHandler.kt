package com.app.ixvino.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import shop.data.remote.requests.CollectionRequests

class RemoveWishListHandler() : SugarHttpHandler() {
 /**
  * Assign before execute; refreshWishList is reached only once this is initialized.
  */
 lateinit var requests: CollectionRequests

 override fun execute() {
        requests.refreshWishList()
        // the call above is not expected to return
        throw NullPointerException()
	}
}
