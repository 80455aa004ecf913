/*
 * Creates a guest user from a guest address. request queues the call through the service and
 * returns a SugarNetworkLiveData that GuestDetailsCallback sets when the call completes.
 */
package app.guestcheckout

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.guest_checkout.GuestAddress
import com.app.sugarcosmetics.entity.guest_checkout.GuestDetailsResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CreateGuestUserRepository : ApiRequest<GuestAddress, GuestDetailsResponse>() {
    override fun request(request: GuestAddress): LiveData<GuestDetailsResponse> {

        val liveData = SugarNetworkLiveData<GuestDetailsResponse>()

        // No headers are sent with this call, unlike the restore id requests.
        ApiClient.createService(this, SugarCosmeticService::class.java).createGuestUser(request).enqueue(GuestDetailsCallback(liveData,GuestDetailsResponse::class.java))
        return liveData
    }

    override fun resourcePath(): String {
        return "users"

    }

}
