/*
 * Callback that posts the logout response into the live data on failure and success alike, passing
 * a null body through unchanged to observers.
 */
package e.d.a.account

import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class LogOutCallback(val liveData: SugarNetworkLiveData<LogOutResponse>,
                        responseClass: Class<LogOutResponse>) : SugarCallback<LogOutResponse>(responseClass) {
    override fun fail(response: LogOutResponse?) {
        liveData.value = response;
    }
    override fun response(response: LogOutResponse?) {
        liveData.value = response;
    }
}
