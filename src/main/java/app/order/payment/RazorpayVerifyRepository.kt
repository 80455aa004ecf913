/*
 * Sends a Razorpay signature check with inherited headers and returns a LiveData for the
 * placed-order reply, which RazorpayVerifyCallback fills.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayVerifySignatureResbody
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RazorpayVerifyRepository : ApiRequest<RazorpayVerifySignatureResbody, PlacedOrderDetailsResponse>() {
    override fun request(request: RazorpayVerifySignatureResbody): LiveData<PlacedOrderDetailsResponse> {
        val data = SugarNetworkLiveData<PlacedOrderDetailsResponse>()
        // An exception while building the service or enqueuing is printed and swallowed, leaving
        // the returned LiveData empty with nothing left to fill it.
        try {
            val service = ApiClient.createService(this, SugarCosmeticService::class.java)
            service.verifyRazorpaySignature(this.headers, request).enqueue(
                RazorpayVerifyCallback(data, PlacedOrderDetailsResponse::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }

    override fun resourcePath(): String {
        return "payments"
    }

}
