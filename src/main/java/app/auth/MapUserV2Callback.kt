/*
 * Used by the V2 phone-mapping repository. It writes the body from both fail and response into the
 * LiveData that repository returned, so a failure reply and a success reply, either possibly null,
 * look the same to observers.
 */
package app.auth

import com.app.sugarcosmetics.entity.otp.MapUserWithPhoneNoResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class MapUserV2Callback(private val liveData: SugarNetworkLiveData<MapUserWithPhoneNoResponseBody>,bodyClass: Class<MapUserWithPhoneNoResponseBody>):
    SugarCallback<MapUserWithPhoneNoResponseBody>(
        bodyClass
    ){
    override fun fail(body: MapUserWithPhoneNoResponseBody?) {
        liveData.value = body
    }

    override fun response(body: MapUserWithPhoneNoResponseBody?) {
        liveData.value = body
    }

}
