/*
 * Verifies a guest order OTP and returns live data that PlacedOrderDetailsCallback fills with the
 * placed order details.
 */
package app.guestcheckout

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.guest_checkout.GuestVerifyOtp
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class VerifyGuestOrderOtpRepository: ApiRequest<GuestVerifyOtp, PlacedOrderDetailsResponse>() {
    override fun request(request: GuestVerifyOtp): LiveData<PlacedOrderDetailsResponse> {
        val liveData= SugarNetworkLiveData<PlacedOrderDetailsResponse>()
        // The token comes from request.orderData and is null when orderData or its token is null.
        // The whole request is passed as well.
        ApiClient.createService(this, SugarCosmeticService::class.java).verifyGuestOrderOtp(request.orderData?.token,request).enqueue(PlacedOrderDetailsCallback(liveData,PlacedOrderDetailsResponse::class.java))
        return liveData
    }

    override fun resourcePath(): String {
           return "users"
       }


}
