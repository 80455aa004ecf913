/*
 * Sends a Truecaller user verification request asynchronously and returns live data that
 * VerifyTruecallerCallback fills; the result shares the VerifyOTPResponse type used by OTP
 * verification.
 */
package app.auth

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

class VerifyTruecallerUseCase : AbstractCartRequest<VerifyTruecallerUserRequest, VerifyOTPResponse>() {

    override fun resourcePath(): String ="users";

    override fun request(request: VerifyTruecallerUserRequest): LiveData<VerifyOTPResponse> {
        // Each call creates its own live data, so the caller must observe this returned instance;
        // it carries no value until the callback posts one.
        var liveData= SugarNetworkLiveData<VerifyOTPResponse>();
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .verifyTruecallerUser(request)
                .enqueue(
                        VerifyTruecallerCallback(liveData,
                                VerifyOTPResponse::class.java)
                )
        return liveData;
    }
}
