/*
 * Delivers the recently viewed products fetched while a session id exists into the LiveData. Both
 * hooks set the same value, matching the device-id callback used when there is no session.
 */
package app.product.network

import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

internal class RecentlyViewedCallback(
    private val liveData: SugarNetworkLiveData<RecentlyViewedProductResponse>,
    adapterClazz: Class<RecentlyViewedProductResponse>
) : SugarCallback<RecentlyViewedProductResponse>(adapterClazz) {
    override fun response(response: RecentlyViewedProductResponse?) {
        liveData.value = response
    }

    override fun fail(response: RecentlyViewedProductResponse?) {
        liveData.value = response
    }
}
