package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.utils.Util
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import sdk.core.ads.model.AdType

/**
 * suspend fun rewardEarned(encodedId: String, reward: Int, caption: String?, adType: AdType, rewardListener: FwSDK.RewardListener):
 * called from FwSDK.rewardEarned()
 * dispatched to the IO dispatcher
 * - data object containing these fields:
 *      {
 *          encoded_id: encoded id of the Loop
 *          user_id: guest id
 *          reward: reward points
 *          caption: caption of the loop
 *          ad_type: name of the ad type
 *          country: country code
 *      }
 *  - the reward from signedResult.data.reward of the response replaces the given one when present
 *  - calls back to developer end with onRewardEarned() on the main dispatcher
 */
suspend fun rewardEarned(encodedId: String, reward: Int, caption: String?, adType: AdType, rewardListener: FwSDK.RewardListener) {
    withContext(Dispatchers.IO) {

        val rewardRequest = JSONObject()
        val data = JSONObject()

        data.put("encoded_id", encodedId)
        data.put("user_id", FwSDK.guestId)
        data.put("reward", reward)
        data.put("caption", caption ?: "")
        data.put("ad_type", adType.name)
        data.put("country", FwSDK.getCountryCode())

        rewardRequest.put("data", data)

        // Exceptions from the request are only logged below. The listener is not called in that
        // case.
        kotlin.runCatching {
            FwSDK.fireworkWebService.postRewardEarned(Util.onSettingHost("https://rewards.example/default/rewards-calculator-prod-main"), rewardRequest.toString()).execute()
        }.onSuccess { resp ->
            if(resp.isSuccessful) {
                val jsonResponseWrapper = resp.body()?.let { JSONObject(it) }
                val signedResultJSON = jsonResponseWrapper?.optJSONObject("""signedResult""")

                // The server value wins only when signedResult.data.reward exists. For example, a
                // passed-in 10 stays 10 if that field is absent. This local shadows the parameter.
                val reward = signedResultJSON?.optJSONObject("data")?.optInt("reward", reward) ?: reward

                // The listener runs on Main, and the log below waits until it returns.
                withContext(Dispatchers.Main) {
                    rewardListener.onRewardEarned(encodedId, caption, adType, reward)
                }

                Log.v("RewardLog", " rewarded successfully posted for user : ${FwSDK.guestId} ")
            }
        }.onFailure {
            Log.v("ErrorLog", " ${it.message}")
        }
    }
}
