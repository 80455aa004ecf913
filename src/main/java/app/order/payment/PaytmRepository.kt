/*
 * Sends a Paytm payment result to the payments service for checksum verification. It returns a
 * LiveData that PlacedOrderCallback sets to the placed-order details.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

class PaytmRepository : ApiRequest<PaytmResponse, PlacedOrderDetailsResponse>() {
    override fun request(request: PaytmResponse): LiveData<PlacedOrderDetailsResponse> {
        val paymentLiveData: SugarNetworkLiveData<PlacedOrderDetailsResponse> = SugarNetworkLiveData()
        // If building the service or enqueuing throws, the stack trace is printed and the LiveData
        // returned below never gets a value, so its observers receive nothing.
        try {
            val masterService = ApiClient.createService(this, SugarCosmeticService::class.java)
            masterService.verifyCheckSumV2(headers, request).enqueue(PlacedOrderCallback(paymentLiveData, PlacedOrderDetailsResponse::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return paymentLiveData
    }

    override fun resourcePath(): String {
        return "payments"
    }
}
