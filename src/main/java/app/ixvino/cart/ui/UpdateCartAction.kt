/*
 * Wraps adding one product variant to the cart as a suspend function value taking a
 * CoroutineScope. Invoking it calls the home fragment's addSingleProductToCart1 with the held
 * product and variant key, and the scope is not used.
 */
package app.ixvino.cart.ui

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.homescreen.view.fragments.HomeFragment_V2
import kotlinx.coroutines.CoroutineScope

class UpdateCartAction(
    private val fragment: HomeFragment_V2,
    private val product: SingleProduct,
    private val variantKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.addSingleProductToCart1(product, variantKey)
    }
}
