/*
 * Feeds search results into a SugarNetworkLiveData, setting the value on both the failure and the
 * success path so observers see either outcome, possibly null.
 */
package app.search

import com.app.sugarcosmetics.entity.updatesearch.PostSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class PostSearchCallback(private val liveData: SugarNetworkLiveData<PostSearchResponse>, clazz: Class<PostSearchResponse>) : SugarCallback<PostSearchResponse>(clazz) {
    override fun fail(response: PostSearchResponse?) {
        liveData.setValue(response)
    }

    override fun response(response: PostSearchResponse?) {
        liveData.setValue(response)
    }
}
