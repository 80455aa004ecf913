/*
 * Callback that posts the resend-OTP response body into the live data on failure and success
 * alike, so a single observer handles both, null included.
 */
package e.d.a.account

import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class ReSendOtpCallback(val liveData: SugarNetworkLiveData<SendOtpResponseBody>,
                        responseClass: Class<SendOtpResponseBody>) : SugarCallback<SendOtpResponseBody>(responseClass) {
    override fun fail(body: SendOtpResponseBody?) {
        liveData.value = body;
    }
    override fun response(body: SendOtpResponseBody?) {
        liveData.value = body;
    }
}
