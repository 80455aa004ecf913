/*
 * Both the failure path and the success path set the same live data. An observer therefore gets
 * one value either way, possibly null, and must tell a failure apart from the DTO itself.
 */
package app.urlredirect

import com.app.sugarcosmetics.entity.urlredirect.RedirectDTO
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RedirectCallback(private val liveData: SugarNetworkLiveData<RedirectDTO>, tType: Class<RedirectDTO>) : SugarCallback<RedirectDTO>(tType) {
    override fun fail(t: RedirectDTO?) {
        liveData.setValue(t)
    }

    override fun response(t: RedirectDTO?) {
        liveData.setValue(t)
    }
}
