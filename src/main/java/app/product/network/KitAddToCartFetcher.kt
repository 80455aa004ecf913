/*
 * Adds a product with a kit to the cart through the additemtocart endpoint, using the base class
 * headers. It returns a LiveData that KitAddToCartCallback fills later.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

internal class KitAddToCartFetcher : AbstractCartRequest<ProductWithKit, ProductAddToCartResponse>() {
    override fun resourcePath() = "cart"
    override fun request(request: ProductWithKit): LiveData<ProductAddToCartResponse> {
        val productLiveData: SugarNetworkLiveData<ProductAddToCartResponse> = SugarNetworkLiveData()
        // The gift card, swatch and single product fetchers call this same endpoint; only the
        // ProductWithKit body type differs.
        ApiClient.createService(this, SugarCosmeticService::class.java).additemtocart(
            headers, request
        ).enqueue(
            KitAddToCartCallback(
                productLiveData, ProductAddToCartResponse::class.java
            )
        )
        return productLiveData
    }

}
