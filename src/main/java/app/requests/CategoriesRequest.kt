/*
 * Fetches a CategoryResponse through getCategories, sending only the shared headers and no body,
 * which is why the request type is Void and request() takes no argument. Each call builds its own
 * LiveData and hands it to a CategoriesCallback.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.category.CategoryResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CategoriesRequest : ApiRequest<Void, CategoryResponse>() {
    override fun resourcePath(): String {
        return "appconfig"
    }

    override fun request(): LiveData<CategoryResponse> {
        // The LiveData is returned right after enqueue, so it has no value yet; callers should
        // observe it instead of reading value at once.
        val liveData = SugarNetworkLiveData<CategoryResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).getCategories(getHeaders())
            .enqueue(CategoriesCallback(liveData, CategoryResponse::class.java))
        return liveData
    }
}
