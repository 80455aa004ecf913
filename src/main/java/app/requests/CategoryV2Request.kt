/*
 * Fetches category data with no request body: it enqueues the service call with the inherited
 * headers and returns live data that CategoryV2Callback fills later.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.support.request.ApiRequest
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CategoryV2Request(): ApiRequest<Void, CategoryV2Response>() {

    /**
     * The holder is created per call and returned at once; observers get the value only after the
     * enqueued call completes.
     */
    override fun request(): LiveData<CategoryV2Response> {
        val liveData = SugarNetworkLiveData<CategoryV2Response>()

        val service = ApiClient.createService(this,
            SugarCosmeticService::class.java)
        service.getCategoriesV2(headers).enqueue(
            CategoryV2Callback(liveData, CategoryV2Response::class.java))

        return liveData
    }

    override fun resourcePath(): String {
        return "appconfig"
    }


}
