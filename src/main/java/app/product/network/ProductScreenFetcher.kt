/*
 * Loads one product screen with the base class headers and a string map of request parameters. It
 * returns a LiveData that ProductScreenCallback fills after rebuilding the selection options.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

internal class ProductScreenFetcher : ApiRequest<Map<String, String>, ProductScreenResponse>() {

    override fun resourcePath() = "products"

    /**
     * The map is passed on to getProduct unchanged; this class adds or checks no keys.
     */
    override fun request(request: Map<String, String>): LiveData<ProductScreenResponse> {
        val allProductLiveData: SugarNetworkLiveData<ProductScreenResponse> =
            SugarNetworkLiveData()
        ApiClient.createService(this, SugarCosmeticService::class.java).getProduct(
            headers, request
        ).enqueue(
            ProductScreenCallback(
                allProductLiveData, ProductScreenResponse::class.java
            )
        )
        return allProductLiveData

    }
}
