package app.ixvino.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.requests.ApplyDiscountRequest
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.Discount

/**
 * Coupon calls of the cart tab; both answer with the cart as it stands after the change.
 */
class CouponViewModel : ViewModel() {

    fun applyCoupon(discount: Discount): LiveData<CartDetailResponse> = ApplyDiscountRequest().request(discount)

    fun removeCoupon(discount: Discount): LiveData<CartDetailResponse>? =
        CartRequest<Discount> { service, auth, b -> service.removeapplydiscount(auth, b) }.request(discount)
}
