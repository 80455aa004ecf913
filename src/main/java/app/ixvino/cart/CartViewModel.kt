package app.ixvino.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.requests.RemoveOutOfStockRequest
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS

/**
 * The cart tab's calls on the cart's products. Each call starts a new request and returns a new
 * LiveData.
 */
class CartViewModel : ViewModel() {

    fun fetchCart(body: CartQuantity): LiveData<CartDetailResponse>? =
        CartRequest<CartQuantity> { service, auth, b -> service.getCartDetail(auth, b) }.request(body)

    /** Sets the quantity of a product with no options; the body carries the new quantity. */
    fun updateQuantity(body: SingleProduct): LiveData<CartDetailResponse>? =
        CartRequest<SingleProduct> { service, auth, b -> service.updateitemincart(auth, b) }.request(body)

    fun removeProduct(body: SingleProduct): LiveData<CartDetailResponse>? =
        CartRequest<SingleProduct> { service, auth, b -> service.removeitemfromcart(auth, b) }.request(body)

    fun removeProductWithKit(kit: ProductWithKit): LiveData<CartDetailResponse>? =
        CartRequest<ProductWithKit> { service, auth, b -> service.removeitemfromcart(auth, b) }.request(kit)

    fun removeGiftCard(card: ProductWithGiftCard): LiveData<CartDetailResponse>? =
        CartRequest<ProductWithGiftCard> { service, auth, b -> service.removeitemfromcart(auth, b) }.request(card)

    /** Removes every out-of-stock product of the cart in one call. */
    fun removeOosProducts(oos: RemoveOOS): LiveData<CartDetailResponse>? =
        CartRequest<RemoveOOS> { service, auth, b -> service.removeOutOfStock(auth, b) }.request(oos)

    /** Moves the out-of-stock products of the cart to the wishlist, which takes them out of the cart. */
    fun moveOosToWishlist(oos: RemoveOOS): LiveData<CartDetailResponse> = RemoveOutOfStockRequest().request(oos)
}
