/*
 * Writes both successful and failed notify-product responses, including null, into the same
 * LiveData, so observers handle both outcomes in one place.
 */
package app.collection.ui

import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class NotifyProductCallback(private val liveData: SugarNetworkLiveData<NotifyProductResponse>, responseType : Class<NotifyProductResponse>) : SugarCallback<NotifyProductResponse>(responseType) {

    override fun fail(response: NotifyProductResponse?) {
        liveData.value = response
    }

    override fun response(response: NotifyProductResponse?) {
        liveData.value =response
    }

}
