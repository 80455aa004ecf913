package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

import app.network.ApiClient
import app.support.request.ApiRequest

/**
 * Asks the server for a new security token for the session (generateRefreshToken).
 */
class RefreshTokenViewModel : ViewModel() {
    private val refreshTokenRepository by lazy { RefreshTokenRepository() }

    fun refreshToken(request: RefreshTokenMainRequest): LiveData<RefreshTokenMainRespone> {
        return refreshTokenRepository.request(request)
    }
}

class RefreshTokenRepository : ApiRequest<RefreshTokenMainRequest, RefreshTokenMainRespone>() {
    /**
     * Each call gets its own LiveData, filled by the callback on success or failure.
     */
    override fun request(request: RefreshTokenMainRequest): LiveData<RefreshTokenMainRespone> {
        val data = SugarNetworkLiveData<RefreshTokenMainRespone>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .refreshToken(headers, request)
            .enqueue(RefreshTokenCallback(data, RefreshTokenMainRespone::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}

class RefreshTokenCallback(
    private val liveData: SugarNetworkLiveData<RefreshTokenMainRespone>,
    responseClass: Class<RefreshTokenMainRespone>
) : SugarCallback<RefreshTokenMainRespone>(responseClass) {
    override fun fail(response: RefreshTokenMainRespone?) {
        liveData.value = response
    }

    override fun response(response: RefreshTokenMainRespone?) {
        liveData.value = response
    }
}
