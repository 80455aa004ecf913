/*
 * V2 form of the phone-mapping request: it takes MapUserWithPhoneNoV2 but answers with the same
 * MapUserWithPhoneNoResponseBody type as the first version.
 */
package app.auth

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoV2
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.requests.AbstractCartRequest

class MapUserWithPhoneNoV2Repository : AbstractCartRequest<MapUserWithPhoneNoV2, MapUserWithPhoneNoResponseBody>() {
    override fun request(request: MapUserWithPhoneNoV2): LiveData<MapUserWithPhoneNoResponseBody> {
        val data = SugarNetworkLiveData<MapUserWithPhoneNoResponseBody>()
        // The repository itself is handed to createService, and resourcePath below returns
        // "users". MapUserV2Callback later writes the enqueued call's outcome, success or failure,
        // into data.
        ApiClient.createService(this, SugarCosmeticService::class.java).mapUserWithPhoneNoV2(request).enqueue(MapUserV2Callback(data,MapUserWithPhoneNoResponseBody::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}
