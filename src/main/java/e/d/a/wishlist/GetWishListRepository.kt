/*
 * Fetches the wishlist. request creates a SugarNetworkLiveData, binds it to a GetWishListCallback,
 * enqueues getWishList with the headers and the SugarRequest, and returns the LiveData before any
 * result arrives.
 */
package e.d.a.wishlist

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class GetWishListRepository : AbstractCartRequest<SugarRequest , GetWishListResponse>() {

    override fun request(t: SugarRequest): LiveData<GetWishListResponse> {
        val wishlistLiveData = SugarNetworkLiveData<GetWishListResponse>()
        val getCartCallback =  GetWishListCallback(wishlistLiveData,GetWishListResponse::class.java)
        ApiClient.createService(this , SugarCosmeticService::class.java)
            .getWishList(headers , t)
            .enqueue(getCartCallback)
        return wishlistLiveData
    }

    /**
     * Returns the same path segment as the add and remove repositories.
     */
    override fun resourcePath(): String {
        return "wishlist"
    }
}
