/*
 * Delivers the outcome of a wishlist removal to LiveData. Success and failure write the same
 * value, so observers check the RemoveWishListResponse, which may be null, to learn which one
 * happened.
 */
package e.d.a.wishlist

import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveWishListCallback(val  liveData :SugarNetworkLiveData<RemoveWishListResponse>, responseClass : Class<RemoveWishListResponse> ) :
                                                                                                                      SugarCallback<RemoveWishListResponse>(responseClass){
    override fun fail(t: RemoveWishListResponse?) {
        liveData.value = t
    }

    override fun response(t: RemoveWishListResponse?) {
        liveData.value = t
    }
}
