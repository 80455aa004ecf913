/*
 * Registers a user through the OTP flow and exposes the reply, typed as a phone-mapping response
 * body, as LiveData.
 */
package app.auth

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.requests.AbstractCartRequest

class OtpUserRegisterRepository : AbstractCartRequest<OtpUserRegister, MapUserWithPhoneNoResponseBody>() {
    override fun request(request: OtpUserRegister): LiveData<MapUserWithPhoneNoResponseBody> {
        // A fresh LiveData is made per call and returned before the reply arrives.
        // OtpUserRegisterCallback later sets it from the success or failure body, and observers
        // see null if that body was null.
        val data = SugarNetworkLiveData<MapUserWithPhoneNoResponseBody>()
        ApiClient.createService(this, SugarCosmeticService::class.java).otpUserRegister(request).enqueue(OtpUserRegisterCallback(data,MapUserWithPhoneNoResponseBody::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}
