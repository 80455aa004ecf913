/*
 * Sends a referral mapping through the ApiClient service and returns a LiveData that
 * ReferralMappingCallback fills with the answer on success or failure. Unlike the other referral
 * calls, no headers are passed to the service method.
 */
package sugar.app.core.referral

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.support.request.ApiRequest

class ReferralMappingRepository : ApiRequest<ReferralMappingRequest, ReferralMappingResponse>() {
    /**
     * Sent without an Authorization header (a referral may be mapped before sign-in). The callback
     * posts its value, because the background service calls this off the main thread.
     */
    override fun request(request: ReferralMappingRequest): LiveData<ReferralMappingResponse> {
        val data = SugarNetworkLiveData<ReferralMappingResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .referralMapping(request)
            .enqueue(ReferralMappingCallback(data, ReferralMappingResponse::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "referral"
    }
}

/**
 * Same role as LiveDataCallback, but it posts the value instead of setting it. postValue hands the
 * value to the main thread, so it works from any thread; if several posts happen before the main
 * thread runs, observers see only the last one.
 */
class ReferralMappingCallback(
    private val liveData: SugarNetworkLiveData<ReferralMappingResponse>,
    responseClass: Class<ReferralMappingResponse>
) : SugarCallback<ReferralMappingResponse>(responseClass) {
    override fun fail(response: ReferralMappingResponse?) {
        liveData.postValue(response)
    }

    override fun response(response: ReferralMappingResponse?) {
        liveData.postValue(response)
    }
}
