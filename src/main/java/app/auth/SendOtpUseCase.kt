/*
 * Starts an asynchronous send-OTP call through the service built by ApiClient and returns live
 * data that SendOtpCallback fills when the call completes.
 */
package app.auth

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

class SendOtpUseCase : ApiRequest<SendOtp, SendOtpResponseBody>() {
    override fun request(request: SendOtp): LiveData<SendOtpResponseBody> {
        // A fresh live data per call keeps the results of separate requests apart; it holds no
        // value until the callback runs.
        var liveData = SugarNetworkLiveData<SendOtpResponseBody>();
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .sendOtp(request)
                .enqueue(
                        SendOtpCallback(liveData,
                                SendOtpResponseBody::class.java)
                )
        return liveData;
    }

    override fun resourcePath(): String {
        return "users"
    }
}
