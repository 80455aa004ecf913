package app.guestcheckout

import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

/**
 * Same as GuestDetailsCallback: both outcomes set the value; a null success response throws, and a
 * null failure is published.
 */
class GuestDetailsLiveDataCallback(val liveData: SugarNetworkLiveData<GuestDetailsResponse>, responseClass: Class<GuestDetailsResponse>) : SugarCallback<GuestDetailsResponse>(responseClass) {
    override fun response(response: GuestDetailsResponse?) {
        liveData.value = response!!
    }

    override fun fail(response: GuestDetailsResponse?) {
        liveData.value = response
    }
}
