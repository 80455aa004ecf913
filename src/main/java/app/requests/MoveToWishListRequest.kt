/*
 * Moves a WishListProductWithSwatches through moveToWishListProductWithSwatches with the shared
 * headers, reporting a SugarResponse rather than cart details. Its resourcePath is "wishlist",
 * while the other AbstractCartRequest subclasses here use "cart".
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class MoveToWishListRequest : AbstractCartRequest<WishListProductWithSwatches, SugarResponse>() {
    override fun resourcePath(): String {
        return "wishlist"
    }

    override fun request(request: WishListProductWithSwatches): LiveData<SugarResponse> {
        // A fresh LiveData per call keeps results of separate moves apart; it stays empty until
        // MoveToWishListCallback sets it.
        val liveData = SugarNetworkLiveData<SugarResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .moveToWishListProductWithSwatches(getHeaders(), request)
            .enqueue(MoveToWishListCallback(liveData, SugarResponse::class.java))
        return liveData
    }

}
