/*
 * Starts an asynchronous logout call with the base class's headers and the request, returning live
 * data that LogOutCallback fills on completion.
 */
package e.d.a.account

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

class LogOutUseCase : ApiRequest<LogOutRequest, LogOutResponse>() {
    override fun request(request: LogOutRequest): LiveData<LogOutResponse> {
        // Fresh per call; the caller observes this instance, which stays empty until the response
        // or failure is posted.
        var liveData = SugarNetworkLiveData<LogOutResponse>();
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .doLogOut(headers, request)
            .enqueue(
                LogOutCallback(liveData,
                    LogOutResponse::class.java)
            )
        return liveData;
    }


    override fun resourcePath(): String {
      return "users";
    }
}
