/*
 * Adds a product with swatches to the cart through the additemtocart endpoint, using the base
 * class headers. It returns a LiveData that SwatchesAddToCartCallback fills later.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

internal class SwatchesAddToCartFetcher : AbstractCartRequest<ProductWithSwatches, ProductAddToCartResponse>() {
    override fun resourcePath() = "cart"
    override fun request(request: ProductWithSwatches): LiveData<ProductAddToCartResponse> {
        val productLiveData: SugarNetworkLiveData<ProductAddToCartResponse> = SugarNetworkLiveData()
        // The gift card, kit and single product fetchers call this same endpoint; only the
        // ProductWithSwatches body type differs.
        ApiClient.createService(this, SugarCosmeticService::class.java).additemtocart(
            headers, request
        ).enqueue(
            SwatchesAddToCartCallback(
                productLiveData, ProductAddToCartResponse::class.java
            )
        )
        return productLiveData
    }

}
