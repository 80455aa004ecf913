/*
 * Gift-with-purchase calls for the cart tab. Applying an offer goes through ApplyGwpOfferRequest.
 * Removing a gift product reuses the generic CartRequest with the removeitemGWPfromcart endpoint.
 * Both return a LiveData of the cart details.
 */
package app.ixvino.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.requests.ApplyGwpOfferRequest
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct

/**
 * Gift-with-purchase calls of the cart tab.
 */
class GwpViewModel : ViewModel() {

    fun applyGwpOffer(gift: GiftWithProducts): LiveData<CartDetailResponse> = ApplyGwpOfferRequest().request(gift)

    fun removeGwpProduct(product: RemoveGWPProduct): LiveData<CartDetailResponse>? =
        CartRequest<RemoveGWPProduct> { service, auth, b -> service.removeitemGWPfromcart(auth, b) }.request(product)
}
