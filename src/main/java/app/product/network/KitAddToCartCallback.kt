/*
 * Pushes the add-to-cart result for a product with a kit into its LiveData. Success and failure
 * store the same value, so observers must inspect the response itself.
 */
package app.product.network

import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

internal class KitAddToCartCallback(
    private val liveData: SugarNetworkLiveData<ProductAddToCartResponse>,
    adapterClazz:
    Class<ProductAddToCartResponse>
) : SugarCallback<ProductAddToCartResponse>(adapterClazz) {
    override fun response(response: ProductAddToCartResponse?) {
        liveData.value = response
    }

    override fun fail(response: ProductAddToCartResponse?) {
        liveData.value = response
    }
}
