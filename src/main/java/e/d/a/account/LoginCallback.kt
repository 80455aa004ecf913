/*
 * Callback that posts the login response into the live data on both failure and success, so
 * observers see either outcome, including null.
 */
package e.d.a.account

import com.app.sugarcosmetics.entity.login.LoginResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class LoginCallback(
    val liveData: SugarNetworkLiveData<LoginResponse>,
    responseClass: Class<LoginResponse>
) : SugarCallback<LoginResponse>(responseClass) {
    override fun fail(response: LoginResponse?) {
        liveData.value = response;
    }

    override fun response(response: LoginResponse?) {
        liveData.value = response;
    }
}
