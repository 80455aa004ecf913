/*
 * Backs the phone sign-in flow: sending and resending an OTP, verifying it or a Truecaller user,
 * then registering the user or mapping the account to the phone number. Each method forwards its
 * argument to one component and returns that component's LiveData. Registration and mapping each
 * come in a first and a V2 form, with different request types but the same reply type. Requests
 * are built by the caller and passed in; no method here reads the MutableLiveData fields.
 */
package app.auth

import androidx.lifecycle.LiveData

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

import com.app.sugarcosmetics.entity.login.OtpUserRegister
import com.app.sugarcosmetics.entity.login.OtpUserRegisterV2
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.entity.otp.SendOtp
import com.app.sugarcosmetics.entity.otp.SendOtpResponseBody
import com.app.sugarcosmetics.entity.otp.VerifyOTPResponse
import com.app.sugarcosmetics.entity.otp.VerifyOtpRequest
import com.app.sugarcosmetics.entity.truecaller.VerifyTruecallerUserRequest

import e.d.a.account.ReSendOtpUseCase

class OtpViewModel : ViewModel() {
    var phoneNumber = MutableLiveData<String>()
    var otp = MutableLiveData<String>()
    var userName = MutableLiveData<String>()
    var token = MutableLiveData<String>()
    var sessionId = MutableLiveData<String>()
    /**
     * Each of these eight components is created on first use and reused for the rest of this view
     * model's life.
     */
    private val sendOtpRepository by lazy { SendOtpUseCase() }
    private val resendOtpRepository by lazy { ReSendOtpUseCase() }
    private val verifyOtpRepository by lazy { VerifyOtpUseCase() }
    /**
     * The four repositories declared in this package create a new LiveData on every request, so
     * repeated calls to the matching methods return separate results.
     */
    private val mapUserWithPhoneNoRepository by lazy { MapUserWithPhoneNoRepository() }
    private val otpUserRegisterRepository by lazy { OtpUserRegisterRepository() }
    private val verifyTruecallerUserRepository by lazy { VerifyTruecallerUseCase() }
    private val otpUserRegisterV2Repository by lazy { OtpUserRegisterV2Repository() }
    private val mapUserWithPhoneNoV2Repository by lazy { MapUserWithPhoneNoV2Repository() }


    fun mapUserWithPhoneNoV2(mapUserWithPhoneNoRequest: MapUserWithPhoneNoV2): LiveData<MapUserWithPhoneNoResponseBody> {
        return mapUserWithPhoneNoV2Repository.request(mapUserWithPhoneNoRequest)
    }

    fun registerOtpUser(otpUserRegister: OtpUserRegister): LiveData<MapUserWithPhoneNoResponseBody> {
        return otpUserRegisterRepository.request(otpUserRegister)
    }

    fun registerOtpUserV2(otpUserRegisterV2: OtpUserRegisterV2): LiveData<MapUserWithPhoneNoResponseBody> {
        return otpUserRegisterV2Repository.request(otpUserRegisterV2)
    }

    fun sendOtp(sendOtp: SendOtp): LiveData<SendOtpResponseBody> {
        return sendOtpRepository.request(sendOtp)
    }

    /**
     * Takes the same SendOtp request and response types as sendOtp but goes through a separate use
     * case.
     */
    fun resendOtp(sendOtp: SendOtp): LiveData<SendOtpResponseBody> {
        return resendOtpRepository.request(sendOtp)
    }

    fun verifyOtp(verifyOtpRequest: VerifyOtpRequest): LiveData<VerifyOTPResponse> {
        return verifyOtpRepository.request(verifyOtpRequest)
    }

    /**
     * Returns the same VerifyOTPResponse type as verifyOtp, so one observer can handle both
     * verification routes.
     */
    fun verifyTruecallerUser(verifyOtpRequest: VerifyTruecallerUserRequest): LiveData<VerifyOTPResponse> {
        return verifyTruecallerUserRepository.request(verifyOtpRequest)
    }

    fun mapUserWithPhoneNo(mapUserWithPhoneNoRequest: MapUserWithPhoneNo): LiveData<MapUserWithPhoneNoResponseBody> {
        return mapUserWithPhoneNoRepository.request(mapUserWithPhoneNoRequest)
    }
}
