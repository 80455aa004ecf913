/*
 * Adds one product to the cart through the additemtocart endpoint, using the base class headers.
 * It returns a LiveData that SingleProductAddToCartCallback fills later.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

internal class SingleProductAddToCartFetcher : AbstractCartRequest<SingleProduct, ProductAddToCartResponse>() {
    override fun resourcePath() = "cart"
    override fun request(request: SingleProduct): LiveData<ProductAddToCartResponse> {
        val productLiveData: SugarNetworkLiveData<ProductAddToCartResponse> = SugarNetworkLiveData()
        // The gift card, kit and swatch fetchers call this same endpoint; only the SingleProduct
        // body type differs.
        ApiClient.createService(this, SugarCosmeticService::class.java).additemtocart(
            headers, request
        ).enqueue(
            SingleProductAddToCartCallback(
                productLiveData, ProductAddToCartResponse::class.java
            )
        )
        return productLiveData
    }

}
