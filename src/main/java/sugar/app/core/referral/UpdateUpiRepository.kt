/*
 * Saves a UPI id. request sends the UpdateUpiRequest with the repository's headers through the
 * ApiClient service and returns a LiveData made for that call. UpdateUpiCallback then writes the
 * answer, or the failure's body, into it.
 */
package sugar.app.core.referral

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.support.request.ApiRequest

class UpdateUpiRepository : ApiRequest<UpdateUpiRequest, UpdateUpiResponse>() {
    /**
     * Each call gets its own LiveData, filled by the callback on success or failure.
     */
    override fun request(request: UpdateUpiRequest): LiveData<UpdateUpiResponse> {
        val data = SugarNetworkLiveData<UpdateUpiResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .updateUpi(headers, request)
            .enqueue(UpdateUpiCallback(data, UpdateUpiResponse::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "referral"
    }
}

class UpdateUpiCallback(
    private val liveData: SugarNetworkLiveData<UpdateUpiResponse>,
    responseClass: Class<UpdateUpiResponse>
) : SugarCallback<UpdateUpiResponse>(responseClass) {
    /**
     * A failure also sets a value, so an observer cannot detect failure just because a value
     * arrived. It must inspect the body, which may be null.
     */
    override fun fail(response: UpdateUpiResponse?) {
        liveData.value = response
    }

    override fun response(response: UpdateUpiResponse?) {
        liveData.value = response
    }
}
