/*
 * Passes the result of a wishlist move to its LiveData; fail and response do the same thing, so
 * failure and success differ only in the SugarResponse contents.
 */
package app.requests

import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class MoveToWishListCallback(val liveData: SugarNetworkLiveData<SugarResponse>, c1: Class<SugarResponse>) : SugarCallback<SugarResponse>(c1) {

    override fun fail(response: SugarResponse?) {
        liveData.value = response
    }

    override fun response(response: SugarResponse?) {
        liveData.value = response
    }
}
