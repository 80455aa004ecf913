package com.app.sugarcosmetics.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.loyality.LoyaltyRequest
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

/**
 * The loyalty rewards of the session's customer (getLoyaltyDetails): the current level and the
 * status message. Each call starts a new request and returns a new LiveData, filled on success or
 * failure.
 */
class LoyaltyRewardsViewModel : ViewModel() {

    fun getLoyaltyRewards(): LiveData<RewardResponseBody>? = LoyaltyRewardsRepository().request(LoyaltyRequest())

    private class LoyaltyRewardsRepository : ApiRequest<LoyaltyRequest, RewardResponseBody>() {

        override fun resourcePath(): String = "loyalty"

        override fun request(request: LoyaltyRequest): LiveData<RewardResponseBody> {
            val liveData = SugarNetworkLiveData<RewardResponseBody>()
            val service = ApiClient.createService(this, SugarCosmeticService::class.java)
            service.getLoyaltyRewards(request).enqueue(object : SugarCallback<RewardResponseBody>(RewardResponseBody::class.java) {
                override fun response(response: RewardResponseBody?) {
                    liveData.value = response
                }

                override fun fail(response: RewardResponseBody?) {
                    liveData.value = response
                }
            })
            return liveData
        }
    }
}
