/*
 * Starts a cart count call with the base class headers and the CartQuantity body. It gives a
 * CartCountCallback the new LiveData and returns that LiveData at once.
 */
package app.product.network

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.requests.AbstractCartRequest
import app.network.ApiClient

internal class CartCountFetcher : AbstractCartRequest<CartQuantity, CartCountReponse>() {

    override fun resourcePath() = "cart"

    override fun request(request: CartQuantity): LiveData<CartCountReponse> {
        val responseLiveDtat = SugarNetworkLiveData<CartCountReponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java).getCartCount(
            headers, request
        ).enqueue(
            CartCountCallback(
                responseLiveDtat,
                CartCountReponse::class.java
            )
        )

        // Returned before the call finishes, so it holds no value until the callback stores one.
        return responseLiveDtat
    }
}
