/*
 * Sends a request to add to the wishlist and exposes the result as LiveData. request builds a new
 * SugarNetworkLiveData, wraps it in a WishListCallback, and enqueues the addwishlist call with the
 * headers and the possibly null body.
 */
package e.d.a.wishlist

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class AddWishListRepository : AbstractCartRequest<WishList? ,WishListResponse>(){
    override fun request(t: WishList?): LiveData<WishListResponse> {
        val wishListLiveData = SugarNetworkLiveData<WishListResponse>()
        val wishListCallback =  WishListCallback (wishListLiveData, WishListResponse::class.java)
        ApiClient.createService(this , SugarCosmeticService::class.java)
            .addwishlist(headers , t)
            .enqueue(wishListCallback)
        // Returned at once. It gets a value only when the callback's response or fail runs, and
        // each call returns a separate instance.
        return wishListLiveData
    }

    override fun resourcePath(): String {
      return  "wishlist"
    }
}
