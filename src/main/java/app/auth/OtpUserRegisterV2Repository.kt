/*
 * V2 OTP registration takes an OtpUserRegisterV2 request, yet its reply has the same
 * MapUserWithPhoneNoResponseBody type as the first version.
 */
package app.auth

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.requests.AbstractCartRequest

class OtpUserRegisterV2Repository : AbstractCartRequest<OtpUserRegisterV2, MapUserWithPhoneNoResponseBody>() {
    override fun request(request: OtpUserRegisterV2): LiveData<MapUserWithPhoneNoResponseBody> {
        val data = SugarNetworkLiveData<MapUserWithPhoneNoResponseBody>()
        // The LiveData goes back to the caller at once. OtpUserRegisterV2Callback fills it later
        // with whichever body the call produced, success or failure.
        ApiClient.createService(this, SugarCosmeticService::class.java).otpUserRegisterV2(request).enqueue(OtpUserRegisterV2Callback(data,MapUserWithPhoneNoResponseBody::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}
