/*
 * Callback that posts the registration response into the live data whether the signup call fails
 * or succeeds, passing a null body through as it is.
 */
package e.d.a.account

import com.app.sugarcosmetics.entity.login.RegistrationResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RegistrationCallback(
    val liveData: SugarNetworkLiveData<RegistrationResponse>,
    responseClass: Class<RegistrationResponse>
) : SugarCallback<RegistrationResponse>(responseClass) {
    override fun fail(response: RegistrationResponse?) {
        liveData.value = response;
    }

    override fun response(response: RegistrationResponse?) {
        liveData.value = response;
    }
}
