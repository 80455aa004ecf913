/*
 * Forwards the cart count result into the LiveData it was given; the success and failure overrides
 * store the same value, so observers see the parsed body, or null, either way.
 */
package app.product.network

import com.app.sugarcosmetics.entity.CartCountReponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

internal class CartCountCallback(
    private val liveData: SugarNetworkLiveData<CartCountReponse>,
    adapterClazz: Class<CartCountReponse>
) : SugarCallback<CartCountReponse>(adapterClazz) {


    override fun response(reponse: CartCountReponse?) {
        liveData.value = reponse
    }

    override fun fail(reponse: CartCountReponse?) {
        liveData.value = reponse
    }
}
