/*
 * Network callback that writes the UpdateSearchResponse into the given live data on both success
 * and failure. Observers therefore receive failed responses, which may be null, through the same
 * path as successful ones.
 */
package app.search

import com.app.sugarcosmetics.entity.updatesearch.UpdateSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateSearchCallback(
    private val apiNetworkLiveData: SugarNetworkLiveData<UpdateSearchResponse>,
    c: Class<UpdateSearchResponse>
) : SugarCallback<UpdateSearchResponse>(c) {
    override fun response(response: UpdateSearchResponse?) {
        apiNetworkLiveData.value = response
    }

    override fun fail(response: UpdateSearchResponse?) {
        apiNetworkLiveData.value = response
    }
}
