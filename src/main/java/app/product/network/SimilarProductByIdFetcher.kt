/*
 * Requests similar products through getSimilarProductsById, passing the base class headers and the
 * nullable string body as is. It returns a LiveData that SimilarProductByIdCallback fills later.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.support.request.ApiRequest

internal class SimilarProductByIdFetcher : ApiRequest<String?, SimilarProductResponse>() {

    override fun resourcePath() = "products"

    override fun request(body: String?): LiveData<SimilarProductResponse> {
        val allProductLiveData: SugarNetworkLiveData<SimilarProductResponse> =
            SugarNetworkLiveData()
        // Differs from SimilarProductFetcher only in the service method it calls; both take the
        // same String? body.
        ApiClient.createService(this, SugarCosmeticService::class.java).getSimilarProductsById(
            headers, body
        ).enqueue(
            SimilarProductByIdCallback(
                allProductLiveData, SimilarProductResponse::class.java
            )
        )
        return allProductLiveData

    }
}
