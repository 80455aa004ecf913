/*
 * Removes an item from the wishlist. request makes a SugarNetworkLiveData, attaches a
 * RemoveWishListCallback, enqueues removeWishList with the headers and the non-null WishList, and
 * returns the LiveData at once.
 */
package e.d.a.wishlist

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveWishListRepository : AbstractCartRequest<WishList , RemoveWishListResponse>() {

    override fun request(t: WishList):  LiveData<RemoveWishListResponse>  {
        val removeWishListLiveData = SugarNetworkLiveData<RemoveWishListResponse>()
        val removeWishListCallback =  RemoveWishListCallback(removeWishListLiveData ,RemoveWishListResponse::class.java)
        ApiClient.createService(this , SugarCosmeticService::class.java)
            .removeWishList(headers ,t)
            .enqueue(removeWishListCallback)
        // Observers see a value only after the callback runs. Each call returns its own instance.
        return removeWishListLiveData
    }

    override fun resourcePath(): String {
        return "wishlist"
    }
}
