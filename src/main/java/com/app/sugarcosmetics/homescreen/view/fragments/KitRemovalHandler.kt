/*
 * Removes a product bundled as a kit from the cart. When the server reports success it updates the
 * cart first, shows the server's message and vibrates for 500 ms where the device supports it. It
 * then reports the removal to two analytics trackers using the separately passed product. The kit
 * is what the request sends, while the product is read only for event fields. onProductRemoved is
 * called last, after tracking.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsEventDispatcher
import app.analytics.WebEngageTracker
import app.ixvino.cart.ui.LoginStatusListener
import app.ui.toast.CustomToast
import app.session.SessionManager
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import kotlin.jvm.internal.Ref

class KitRemovalHandler(
        private val fragment: CartFragment,
        private val kit: ProductWithKit,
        private val product: Product
) : SugarHttpHandler() {
    override fun execute() {
        fragment.cartViewModel().removeProductWithKit(kit)?.observe(fragment, object : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(fragment.activity as AppCompatActivity, this@KitRemovalHandler) {
            override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                fragment.updateCartDetails(response)

                CustomToast(fragment.activity as AppCompatActivity).showMessage(response?.message.toString())
                val vibrator = fragment.activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // Vibrate for 500 milliseconds
                if (vibrator.hasVibrator()) {
                    // Vibrating with a VibrationEffect needs API 26 or later, so earlier versions
                    // use the millisecond overload instead.
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator.vibrate(500)
                    }
                }

                val ctitle = product.title
                // Each variant-derived field reads index 0. A null variants list yields null
                // values, whereas an empty list would throw at get(0).
                val cvendor = product.variants?.get(0)?.title
                val cprodId = product.id
                val cprice = product.variants?.get(0)?.price
                val cLoc = product.image?.src
                val cBuff = product.quantity
                val cCat = fragment.getVariantCategory(product.variants?.get(0))

                val compare = product.compare_at_price?.toDouble()
                // The discount sent to tracking is compare_at_price minus price, so 899 and 699
                // yield 200.0. A missing value on either side leaves it null.
                var totalDiscount = product.price?.let { compare?.minus(it.toDouble()) }

                val dispatchDate = Ref.ObjectRef<String>()

                var isPreOrderp = false
                // isPreOrderp stays false unless the first variant has a dispatch date, which the
                // fragment then evaluates. The non-null assertion relies on the check just above.
                if (product?.variants?.get(0)?.dispatch_date!=null) {
                    isPreOrderp=fragment.isPreOrder(product.variants?.get(0)?.dispatch_date!!)

                }

                SessionManager.restoreSession(appCompatActivity, LoginStatusListener(dispatchDate))

                // Only this tracker gets the pre-order flag, and the next one receives the same
                // product fields without it.
                WebEngageTracker.trackRemoveProduct(appCompatActivity,isPreOrderp,ctitle,cvendor,cprodId.toString(),cprice,cBuff, cCat,totalDiscount,cLoc)
                AnalyticsEventDispatcher.trackRemoveFromCart(appCompatActivity,ctitle,cvendor,cprodId.toString(),cprice,cBuff, cCat,totalDiscount,cLoc)

                fragment.onProductRemoved()
            }
        })
    }
}
