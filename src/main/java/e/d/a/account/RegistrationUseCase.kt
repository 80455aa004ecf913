/*
 * Starts an asynchronous signup call with the base class's headers and the registration request,
 * returning live data that RegistrationCallback fills.
 */
package e.d.a.account

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.login.RegistrationResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

class RegistrationUseCase : ApiRequest<RegistrationRequest, RegistrationResponse>() {
    override fun request(request: RegistrationRequest): LiveData<RegistrationResponse> {
        // Created per call and returned before the network result arrives, so it holds no value
        // until the callback posts one.
        var liveData = SugarNetworkLiveData<RegistrationResponse>();
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .signup(headers, request)
            .enqueue(
                RegistrationCallback(liveData,
                    RegistrationResponse::class.java)
            )
        return liveData;
    }

    override fun resourcePath(): String {
        return "users"
    }
}
