/*
 * Starts an asynchronous resend-OTP call, passing only the SendOtp request without headers, and
 * returns live data that ReSendOtpCallback fills on completion.
 */
package e.d.a.account

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

class ReSendOtpUseCase : ApiRequest<SendOtp, SendOtpResponseBody>() {
    override fun request(request: SendOtp): LiveData<SendOtpResponseBody> {
        // Each call gets its own live data; observers must attach to this returned instance, which
        // is empty until the callback runs.
        var liveData = SugarNetworkLiveData<SendOtpResponseBody>();
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .reSendOtp(request)
                .enqueue(
                        ReSendOtpCallback(liveData,
                                SendOtpResponseBody::class.java)
                )
        return liveData;
    }

    override fun resourcePath(): String {
        return "users"
    }
}
