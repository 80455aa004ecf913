/*
 * Requests similar products through getSimilarProducts with the base class headers and the
 * nullable string body. It returns a LiveData that SimilarProductCallback fills once the call
 * answers.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

internal class SimilarProductFetcher : ApiRequest<String?, SimilarProductResponse>() {

    override fun resourcePath() = "products"

    override fun request(body: String?): LiveData<SimilarProductResponse> {
        val allProductLiveData: SugarNetworkLiveData<SimilarProductResponse> =
            SugarNetworkLiveData()
        ApiClient.createService(this, SugarCosmeticService::class.java).getSimilarProducts(
            headers, body
        ).enqueue(
            SimilarProductCallback(
                allProductLiveData, SimilarProductResponse::class.java
            )
        )
        // Holds no value yet; a null body is sent on unchanged, not rejected.
        return allProductLiveData

    }
}
