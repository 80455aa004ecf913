/*
 * Two repositories each send one referral call and return a fresh LiveData that the shared
 * LiveDataCallback fills later. Each repository builds a service through ApiClient, passes its own
 * headers and the request, and enqueues the call. The caller gets the LiveData back at once and
 * must observe it for the answer. A success and a failure both arrive as a value, so observers
 * tell them apart only by the body.
 */
package sugar.app.core.referral

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.referral.FetchReferralRequest
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.support.request.ApiRequest

/**
 * The signed-in customer's referral code (the Authorization header names the customer).
 */
class ReferralCodeRepository : ApiRequest<ReferralCodeRequest, ReferralCodeResponse>() {
    /**
     * Each call builds its own SugarNetworkLiveData, so two calls never share a result. The
     * LiveData is returned before the network answers and holds no value until the callback sets
     * it.
     */
    override fun request(request: ReferralCodeRequest): LiveData<ReferralCodeResponse> {
        val data = SugarNetworkLiveData<ReferralCodeResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .getReferralCode(headers, request)
            .enqueue(LiveDataCallback(data, ReferralCodeResponse::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "referral"
    }
}

/**
 * The signed-in customer's referrals: how many friends joined with the code, and the points.
 */
class FetchReferralsRepository : ApiRequest<FetchReferralRequest, FetchReferralResponse>() {
    override fun request(request: FetchReferralRequest): LiveData<FetchReferralResponse> {
        val data = SugarNetworkLiveData<FetchReferralResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .fetchReferrals(headers, request)
            .enqueue(LiveDataCallback(data, FetchReferralResponse::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "referral"
    }
}

/**
 * Success and failure both land in the LiveData; observers check the body, which may be null.
 */
class LiveDataCallback<T>(
    private val liveData: SugarNetworkLiveData<T>,
    responseClass: Class<T>
) : SugarCallback<T>(responseClass) {
    /**
     * Both hooks assign value directly, and LiveData allows that only on the main thread, so this
     * callback fits calls whose answers are delivered there.
     */
    override fun fail(response: T?) {
        liveData.value = response
    }

    override fun response(response: T?) {
        liveData.value = response
    }
}
