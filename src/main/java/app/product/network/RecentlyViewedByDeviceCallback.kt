package app.product.network

import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

/**
 * Callback for the recently viewed request made by device id when there is no session.
 */
internal class RecentlyViewedByDeviceCallback(
    private val liveData: SugarNetworkLiveData<RecentlyViewedProductResponse>,
    adapterClazz: Class<RecentlyViewedProductResponse>
) : SugarCallback<RecentlyViewedProductResponse>(adapterClazz) {
    /**
     * Works like the session variant: both outcomes land on the LiveData the fetcher returned, so
     * observers need not know which endpoint answered.
     */
    override fun response(response: RecentlyViewedProductResponse?) {
        liveData.value = response
    }

    override fun fail(response: RecentlyViewedProductResponse?) {
        liveData.value = response
    }
}
