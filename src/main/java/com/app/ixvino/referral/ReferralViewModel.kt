package com.app.sugarcosmetics.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import retrofit2.Call

/**
 * Referral calls: the referral mapping of an install (sent with no Authorization header), the
 * customer's own referral code and the UPI id the referral rewards are paid to. upiId holds the id the user types on the UPI screen.
 * Each call starts a new request and returns a new LiveData, filled on success or failure.
 */
class ReferralViewModel : ViewModel() {

    private val upiId = MutableLiveData<String>()

    fun getUpiId(): MutableLiveData<String> = upiId

    fun saveReferralMapping(request: ReferralMappingRequest): LiveData<ReferralMappingResponse>? =
        ReferralRequest<ReferralMappingRequest, ReferralMappingResponse>(ReferralMappingResponse::class.java) { service, _, body ->
            service.referralMapping(body)
        }.request(request)

    fun getReferralCode(): LiveData<ReferralCodeResponse>? =
        ReferralRequest<ReferralCodeRequest, ReferralCodeResponse>(ReferralCodeResponse::class.java) { service, auth, body ->
            service.getReferralCode(auth, body)
        }.request(ReferralCodeRequest())

    fun updateUpi(request: UpdateUpiRequest): LiveData<UpdateUpiResponse>? =
        ReferralRequest<UpdateUpiRequest, UpdateUpiResponse>(UpdateUpiResponse::class.java) { service, auth, body ->
            service.updateUpi(auth, body)
        }.request(request)

    private class ReferralRequest<REQUEST, RESPONSE>(
        private val responseClass: Class<RESPONSE>,
        private val call: (SugarCosmeticService, String, REQUEST) -> Call<RESPONSE>
    ) : ApiRequest<REQUEST, RESPONSE>() {

        override fun resourcePath(): String = "referral"

        override fun request(request: REQUEST): LiveData<RESPONSE> {
            val liveData = SugarNetworkLiveData<RESPONSE>()
            val service = ApiClient.createService(this, SugarCosmeticService::class.java)
            call(service, getHeaders(), request).enqueue(object : SugarCallback<RESPONSE>(responseClass) {
                override fun response(response: RESPONSE?) {
                    liveData.value = response
                }

                override fun fail(response: RESPONSE?) {
                    liveData.value = response
                }
            })
            return liveData
        }
    }
}
