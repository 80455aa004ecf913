/*
 * Passes the delete-search network reply into a live data holder so that observers receive it.
 */
package app.search

import com.app.sugarcosmetics.entity.updatesearch.DeleteSearchResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class DeleteSearchCallback(
    private val liveData: SugarNetworkLiveData<DeleteSearchResponse>,
    classType: Class<DeleteSearchResponse>
) : SugarCallback<DeleteSearchResponse>(classType) {
    /**
     * Failure and success both publish the same nullable response, so observers must read its
     * contents to tell them apart.
     */
    override fun fail(response: DeleteSearchResponse?) {
        liveData.setValue(response)
    }

    override fun response(response: DeleteSearchResponse?) {
        liveData.setValue(response)
    }
}
