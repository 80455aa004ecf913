package app.guestcheckout

import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class GuestDetailsCallback(val liveData :SugarNetworkLiveData<GuestDetailsResponse>,responseClass : Class<GuestDetailsResponse>) : SugarCallback<GuestDetailsResponse>(responseClass) {

    /**
     * A null response throws NullPointerException here instead of reaching observers; fail passes
     * a null response (no answer) on to them.
     */
    override fun response(response: GuestDetailsResponse?) {
        liveData.value = response!!
    }

    override fun fail(response: GuestDetailsResponse?) {
        liveData.value = response
    }

}
