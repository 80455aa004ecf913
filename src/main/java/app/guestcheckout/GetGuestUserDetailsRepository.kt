/*
 * Loads the guest user's details. The no-argument request sends a newly built SugarRequest through
 * the service and returns live data that GuestDetailsLiveDataCallback sets when the call
 * completes.
 */
package app.guestcheckout

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class GetGuestUserDetailsRepository : AbstractCartRequest<SugarRequest, GuestDetailsResponse>() {
    override fun request(): LiveData<GuestDetailsResponse> {
        val liveData = SugarNetworkLiveData<GuestDetailsResponse>()

        // Nothing from the caller goes into this call, and no headers are passed.
        ApiClient.createService(
            this,
            SugarCosmeticService::class.java
        ).getGuestUserDetails(SugarRequest())
            .enqueue(GuestDetailsLiveDataCallback(liveData, GuestDetailsResponse::class.java))
        return liveData
    }

    override fun resourcePath(): String {
        return "users"
    }
}
