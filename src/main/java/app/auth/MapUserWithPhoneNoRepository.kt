/*
 * Sends a request linking a user to a phone number and exposes the reply as LiveData.
 */
package app.auth

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNo
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.requests.AbstractCartRequest

class MapUserWithPhoneNoRepository : AbstractCartRequest<MapUserWithPhoneNo, MapUserWithPhoneNoResponseBody>() {
    override fun request(request: MapUserWithPhoneNo): LiveData<MapUserWithPhoneNoResponseBody> {
        // A new LiveData is made per call, so each request's observers see only that request's
        // reply. It is returned right after enqueueing, and MapUserCallback fills it later with
        // the success or failure body.
        val data = SugarNetworkLiveData<MapUserWithPhoneNoResponseBody>()
        ApiClient.createService(this, SugarCosmeticService::class.java).mapUserWithPhoneNo(request).enqueue(MapUserCallback(data,MapUserWithPhoneNoResponseBody::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}
