/*
 * Fetches recently viewed products, choosing the session endpoint or the device-id endpoint by
 * whether SessionManager has a session id. Both branches pass the same headers and body and write
 * into one LiveData, so callers observe a single result whichever path ran.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.product.RecentlyViewedProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.session.SessionManager
import app.support.request.ApiRequest

internal class RecentlyViewedFetcher : ApiRequest<String?, RecentlyViewedProductResponse>() {
    override fun resourcePath() = "products"
    override fun request(body: String?): LiveData<RecentlyViewedProductResponse> {

        val allOrdersLiveData: SugarNetworkLiveData<RecentlyViewedProductResponse> =
            SugarNetworkLiveData()
        val apiClient = ApiClient.createService(this, SugarCosmeticService::class.java)
        // The session id is checked on each call, so a session started or ended between calls
        // switches the endpoint on the next call.
        if (SessionManager.getSessionId() != null) {
            apiClient.getRecentlyViewedProducts(
                headers, body
            ).enqueue(
                RecentlyViewedCallback(
                    allOrdersLiveData, RecentlyViewedProductResponse::class.java
                )
            )
        } else {
            // Reached when getSessionId returns null.
            apiClient.getRecentlyViewedProductsByDeviceId(
                headers, body
            ).enqueue(
                RecentlyViewedByDeviceCallback(
                    allOrdersLiveData, RecentlyViewedProductResponse::class.java
                )
            )
        }


        return allOrdersLiveData

    }

}
