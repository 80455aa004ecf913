/*
 * Adds a product with a gift card to the cart through the additemtocart endpoint, using the base
 * class headers. It returns a LiveData that GiftCardAddToCartCallback fills later.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient
import app.requests.AbstractCartRequest

internal class GiftCardAddToCartFetcher : AbstractCartRequest<ProductWithGiftCard, ProductAddToCartResponse>() {
    override fun resourcePath() = "cart"
    override fun request(request: ProductWithGiftCard): LiveData<ProductAddToCartResponse> {
        val productLiveData: SugarNetworkLiveData<ProductAddToCartResponse> = SugarNetworkLiveData()
        // The kit, swatch and single product fetchers call this same endpoint; only the
        // ProductWithGiftCard body type differs.
        ApiClient.createService(this, SugarCosmeticService::class.java).additemtocart(
            headers, request
        ).enqueue(
            GiftCardAddToCartCallback(
                productLiveData, ProductAddToCartResponse::class.java
            )
        )
        return productLiveData
    }

}
