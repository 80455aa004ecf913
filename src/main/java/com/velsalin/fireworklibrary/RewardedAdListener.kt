/*
 * Relays rewarded-ad callbacks from f_2 to the SDK's FwAdListener. A loaded ad type is wrapped in
 * AdModel, and a null type is forwarded as null. Callbacks c and b emit a completed event on
 * FwSDK.nowPlayingDataModel. Callback e reports the reward amount. Callbacks b, c and e then pass
 * null to k_2.a_3.q, and d passes this listener to e_2.a.
 */
package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworklibrary.models.AdModel
import e.m.a.e_2
import e.m.a.f_2
import e.m.a.k_2
import sdk.core.ads.model.AdType
import java.util.UUID

/**
 * This class listens for the callbacks of a rewarded ad.
 */
class RewardedAdListener(private val adListener: FwSDK.FwAdListener?) : f_2 {
    override fun a(veAd: AdType?) {
        veAd?.let {
            val ad = AdModel(it)
            adListener?.onAdLoaded(ad)
        } ?: adListener?.onAdLoaded(null)
    }

    override fun c() {
        FwSDK.nowPlayingDataModel.emitRewardedAdCompleted()
        k_2.a_3.q(null)
    }

    override fun b() {
        FwSDK.nowPlayingDataModel.emitRewardedAdCompleted()
        k_2.a_3.q(null)
    }

    override fun d() {
        e_2.a(this)
    }

    /**
     * This callback is triggered when rewarded ad earned reward.
     */
    override fun e(amount: Int, type: String) {
        Log.v("AdLog", " Reward received : $amount ")
        // A new random UUID per reward gives each notification a distinct message id.
        val messageId = UUID.randomUUID().toString()
        FwSDK.notifyRewardEarned(messageId, null, AdType.REWARDED_AD, amount)
        k_2.a_3.q(null)
    }
}
