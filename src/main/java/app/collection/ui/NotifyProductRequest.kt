/*
 * Posts a notify-product body with the request headers under the notify-product resource path. It
 * returns the LiveData at once, and NotifyProductCallback fills it when the call completes or
 * fails.
 */
package app.collection.ui

import androidx.lifecycle.LiveData
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient

class NotifyProductRequest : AbstractCartRequest<NotifyProduct, NotifyProductResponse>() {
    override fun request(request: NotifyProduct): LiveData<NotifyProductResponse> {
        val liveData = SugarNetworkLiveData<NotifyProductResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).notifyProduct(headers,request).enqueue(
            NotifyProductCallback(liveData, NotifyProductResponse::class.java))

        return liveData
    }

    override fun resourcePath(): String {
        return "notify-product"
    }
}
