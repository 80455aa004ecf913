/*
 * Loads the customer's loyalty rewards. The view model hands a new LoyaltyRequest to
 * LoyaltyRewardsRepository, which enqueues the call and returns a LiveData that
 * LoyaltyRewardsCallback fills once the answer comes.
 */
package com.app.sugarcosmetics.loyalty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.loyality.LoyaltyRequest
import com.app.sugarcosmetics.entity.loyality.RewardResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.support.request.ApiRequest

/**
 * The customer's loyalty rewards (points and tiers) for the account and rewards screens.
 */
class LoyaltyRewardsViewModel : ViewModel() {
    /**
     * The repository is created on first use and kept for the view model's lifetime.
     */
    private val loyaltyRewardsRepository by lazy { LoyaltyRewardsRepository() }

    /**
     * Each call makes a new request and a new LiveData, so observers of an earlier call never see
     * later answers.
     */
    fun getLoyaltyRewards(): LiveData<RewardResponseBody> {
        return loyaltyRewardsRepository.request(LoyaltyRequest())
    }
}

class LoyaltyRewardsRepository : ApiRequest<LoyaltyRequest, RewardResponseBody>() {
    /**
     * Each call gets its own LiveData, filled by the callback on success or failure.
     */
    override fun request(request: LoyaltyRequest): LiveData<RewardResponseBody> {
        val data = SugarNetworkLiveData<RewardResponseBody>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .getLoyaltyRewards(request)
            .enqueue(LoyaltyRewardsCallback(data, RewardResponseBody::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}

/**
 * Failure and success both write the body into the same LiveData, so the observer receives a value
 * in either case, and that value may be null.
 */
class LoyaltyRewardsCallback(
    private val liveData: SugarNetworkLiveData<RewardResponseBody>,
    responseClass: Class<RewardResponseBody>
) : SugarCallback<RewardResponseBody>(responseClass) {
    override fun fail(response: RewardResponseBody?) {
        liveData.value = response
    }

    override fun response(response: RewardResponseBody?) {
        liveData.value = response
    }
}
