/*
 * Starts an asynchronous verify-OTP call and returns live data that VerifyOtpCallback fills once
 * the call completes; it builds on AbstractCartRequest rather than ApiRequest.
 */
package app.auth

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

class VerifyOtpUseCase : AbstractCartRequest<VerifyOtpRequest, VerifyOTPResponse>() {

    override fun resourcePath(): String ="users";

    override fun request(request: VerifyOtpRequest): LiveData<VerifyOTPResponse> {
        // New live data per call; observers must attach to the returned instance, which stays
        // empty until the response or failure arrives.
        var liveData= SugarNetworkLiveData<VerifyOTPResponse>();
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .verifyOtp(request)
                .enqueue(
                        VerifyOtpCallback(liveData,
                                VerifyOTPResponse::class.java)
                )
        return liveData;
    }
}
