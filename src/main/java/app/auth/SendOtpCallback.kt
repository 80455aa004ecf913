/*
 * Callback that writes the send-OTP response body into the supplied live data on both failure and
 * success, so observers read either outcome from one stream, null included.
 */
package app.auth

import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class SendOtpCallback(val liveData: SugarNetworkLiveData<SendOtpResponseBody>,
                        responseClass: Class<SendOtpResponseBody>) : SugarCallback<SendOtpResponseBody>(responseClass) {
    override fun fail(body: SendOtpResponseBody?) {
        liveData.value = body;
    }
    override fun response(body: SendOtpResponseBody?) {
        liveData.value = body;
    }
}
