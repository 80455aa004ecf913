/*
 * Callback that posts the Truecaller verification result to the live data on failure and success
 * alike, including a null body on failure, which VerifyOtpCallback skips.
 */
package app.auth

import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class VerifyTruecallerCallback(
    val liveData: SugarNetworkLiveData<VerifyOTPResponse>,
    responseClass: Class<VerifyOTPResponse>
) : SugarCallback<VerifyOTPResponse>(responseClass) {
    override fun fail(response: VerifyOTPResponse?) {
        liveData.value = response;
    }

    override fun response(response: VerifyOTPResponse?) {
        liveData.value = response;
    }
}
