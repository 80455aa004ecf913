/*
 * Sends a RemoveOOS body to removeOutOfStock with the shared headers and exposes the resulting
 * CartDetailResponse as LiveData. RemoveOutOfStockCallback is the only writer of that LiveData,
 * and it stores whatever it receives.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveOutOfStockRequest2 :
    app.requests.AbstractCartRequest<RemoveOOS, CartDetailResponse>() {
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: RemoveOOS): LiveData<CartDetailResponse> {
        // One LiveData per call, returned unset; observers get the value when the callback runs.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .removeOutOfStock(getHeaders(), request)
            .enqueue(RemoveOutOfStockCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }

}
