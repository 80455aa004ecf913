/*
 * Stores the pincode delivery result, a plain SugarResponse, into the given LiveData, setting the
 * same value from both the success and the failure hook.
 */
package app.product.network

import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

internal class PincodeCallback(
    private val liveData: SugarNetworkLiveData<SugarResponse>,
    adapterClazz: Class<SugarResponse>
) : SugarCallback<SugarResponse>(adapterClazz) {
    override fun response(response: SugarResponse?) {
        liveData.value = response
    }

    override fun fail(response: SugarResponse?) {
        liveData.value = response
    }
}
