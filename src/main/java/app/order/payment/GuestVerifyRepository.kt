/*
 * Sends a guest Razorpay signature check using the request's own token, and returns a LiveData for
 * the placed-order reply, which GuestVerifyCallback fills.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.entity.placedorder.RazorpayGuestVerifySignatureResbody
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class GuestVerifyRepository : ApiRequest<RazorpayGuestVerifySignatureResbody, PlacedOrderDetailsResponse>() {
    override fun request(request: RazorpayGuestVerifySignatureResbody): LiveData<PlacedOrderDetailsResponse> {
        val data = SugarNetworkLiveData<PlacedOrderDetailsResponse>()
        // Any exception while building the service or enqueuing is only printed. The LiveData is
        // still returned, then never receives a value because no callback holds it, so observers
        // just wait.
        try {
            val service = ApiClient.createService(this, SugarCosmeticService::class.java)
            service.guestVerifyRazorpaySignature(
                request.token,request).enqueue(
                    GuestVerifyCallback(data, PlacedOrderDetailsResponse::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return data
    }
    override fun resourcePath(): String {
        return "orders"
    }
}
