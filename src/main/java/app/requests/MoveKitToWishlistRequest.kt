/*
 * Moves a product with its kit to the wishlist by enqueuing the service call with the inherited
 * headers, returning live data that MoveKitResponseCallback fills later.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class MoveKitToWishlistRequest : AbstractCartRequest<WishListProductWithKit, SugarResponse>() {
    /**
     * Non-blocking: the holder is returned empty and each call builds its own, so values from
     * separate calls never mix.
     */
    override fun request(request: WishListProductWithKit): LiveData<SugarResponse> {
        val liveData = SugarNetworkLiveData<SugarResponse>()
        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        service.moveToWishListProductWithKit(headers, request).enqueue(
                MoveKitResponseCallback(
                        liveData,
                        SugarResponse::class.java
                )
        )
        return liveData
    }

    /**
     * Reports the wishlist path, unlike the cart requests in this package.
     */
    override fun resourcePath(): String {
        return "wishlist"
    }
}
