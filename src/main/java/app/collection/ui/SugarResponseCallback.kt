/*
 * Writes both the success and the failure SugarResponse, including null, into one LiveData, so the
 * requester's observer sees either outcome through the same stream.
 */
package app.collection.ui

import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class SugarResponseCallback(private val liveData: SugarNetworkLiveData<SugarResponse>, responseType: Class<SugarResponse>) : SugarCallback<SugarResponse>(responseType){
    override fun response(response: SugarResponse?) {
        liveData.value = response
    }

    override fun fail(response: SugarResponse?) {
        liveData.value = response
    }
}
