/*
 * Puts the reply to posting a recently viewed product into the given LiveData; the success and
 * failure hooks store the same value, null included.
 */
package app.product.network

import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class PostRecentlyViewedCallback(
    private val liveData: SugarNetworkLiveData<SugarResponse>,
    adapterClazz: Class<SugarResponse>
) : SugarCallback<SugarResponse>(adapterClazz) {
    override fun response(response: SugarResponse?) {
        liveData.value = response
    }

    override fun fail(response: SugarResponse?) {
        liveData.value = response
    }
}
