/*
 * Feeds a wishlist fetch result into LiveData. fail and response set the same value, so observers
 * can tell a failure only from the response object itself, which may be null.
 */
package e.d.a.wishlist

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class GetWishListCallback(val liveData: SugarNetworkLiveData<GetWishListResponse>, cartAddResponse:Class<GetWishListResponse> ) :
                                                        SugarCallback<GetWishListResponse>(cartAddResponse){
    override fun fail(t: GetWishListResponse?) {
        liveData.value = t
    }

    override fun response(t: GetWishListResponse?) {
        liveData.value = t
    }
}
