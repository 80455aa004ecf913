/*
 * Starts an asynchronous login call using the headers from AbstractCartRequest and returns live
 * data that LoginCallback fills once the call completes.
 */
package e.d.a.account

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.login.LoginRequest
import com.app.sugarcosmetics.entity.login.LoginResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

class LoginUseCase : AbstractCartRequest<LoginRequest, LoginResponse>() {
    override fun request(request: LoginRequest): LiveData<LoginResponse> {
        // A new instance per call keeps separate login attempts apart; it holds nothing until the
        // callback posts.
        var liveData = SugarNetworkLiveData<LoginResponse>();
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .doLogin(headers, request)
            .enqueue(
                LoginCallback(liveData,
                    LoginResponse::class.java)
            )
        return liveData;
    }

    override fun resourcePath(): String {
        return "users"
    }
}
