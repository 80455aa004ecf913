/*
 * Callback that forwards the verify-OTP result into the given live data.
 */
package app.auth

import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class VerifyOtpCallback(
    val liveData: SugarNetworkLiveData<VerifyOTPResponse>,
    responseClass: Class<VerifyOTPResponse>
) : SugarCallback<VerifyOTPResponse>(responseClass) {
    override fun fail(response: VerifyOTPResponse?) {
        // A null failure body is dropped, so observers get no update in that case, while a null
        // success body is still posted.
        if (response != null)
            liveData.value = response;
    }

    override fun response(response: VerifyOTPResponse?) {
        liveData.value = response;
    }
}
