/*
 * Copies the add-to-wishlist result into LiveData from both fail and response, so a failed call
 * and a successful one reach observers the same way.
 */
package e.d.a.wishlist

import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class WishListCallback (val liveData: SugarNetworkLiveData<WishListResponse>, responseClass: Class<WishListResponse>) :
    SugarCallback<WishListResponse>(responseClass) {
    override fun fail(t: WishListResponse?) {
        liveData.value = t
    }

    override fun response(t: WishListResponse?) {
        liveData.value = t
    }
}
