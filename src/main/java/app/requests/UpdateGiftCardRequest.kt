/*
 * Updates a cart item described by a ProductWithGiftCard via updateitemincart, the method the kit,
 * swatch and single-product updates also call with their own body types. The updated
 * CartDetailResponse arrives through UpdateGiftCardCallback.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateGiftCardRequest : AbstractCartRequest<ProductWithGiftCard, CartDetailResponse>() {
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: ProductWithGiftCard): LiveData<CartDetailResponse> {
        // Each call builds and returns its own LiveData before any result exists.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).updateitemincart(getHeaders(), request)
            .enqueue(UpdateGiftCardCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }
}
