/*
 * Writes the response of the kit wishlist move to its live data on both failure and success, so
 * observers get one value per call regardless.
 */
package app.requests

import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class MoveKitResponseCallback(
    private val liveData: SugarNetworkLiveData<SugarResponse>,
    responseClass: Class<SugarResponse> ) : SugarCallback<SugarResponse>(responseClass) {

    override fun fail(response: SugarResponse?) {
        liveData.value = response
    }

    override fun response(response: SugarResponse?) {
        liveData.value = response
    }
}
