/*
 * Starts an asynchronous forgot-password call and returns live data that ForgetPasswordCallback
 * fills when it completes.
 */
package e.d.a.account

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

class ForgetPasswordUseCase : ApiRequest<ForgetPasswordInput, ForgetPasswordResponse>() {
    override fun request(request: ForgetPasswordInput): LiveData<ForgetPasswordResponse> {
        var liveData = SugarNetworkLiveData<ForgetPasswordResponse>();
        // Passes the base class's headers along with the input; whatever they hold at call time is
        // what is sent.
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .forgetPassword(headers,request)
            .enqueue(
                ForgetPasswordCallback(liveData,
                    ForgetPasswordResponse::class.java)
            )
        // Returned before the call completes, so it is empty until the callback posts.
        return liveData;
    }

    override fun resourcePath(): String {
        return "users"
    }
}
