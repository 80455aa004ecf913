/*
 * Handles the response for AddSingleProductHandler with a UI-blocking observer. On failure or
 * success it toasts the server message. On success it also logs an analytics add-to-cart event and
 * gives the product's first variant to the fragment.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import app.analytics.EventTracker2
import app.session.ProductKind
import app.ui.toast.CustomToast
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddToCartSuccessObserver(private val activity: AppCompatActivity, httpHandler: AddSingleProductHandler, private val product: Product?, private val singleProduct: SingleProduct?, private val fragment: HomeFragment_V2): SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity,httpHandler){
    override fun responseIsOkWithFailFromSugarServer(v: ProductAddToCartResponse?) {
        // The parent's no-argument failure hook is called, so the response is not passed up.
        super.responseIsOkWithFailFromSugarServer()


        // Kotlin's toString on a null message gives the text "null", and that text is what the
        // toast shows.
        val message = v?.message.toString()
        CustomToast(activity).showMessage(message)
    }

    override fun responseIsOkWithSuccessFromSugarServer(v: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(v)
        // Logging uses the base class's appCompatActivity rather than the activity field. Both
        // come from the same constructor argument.
        EventTracker2.logAddToCart(appCompatActivity)
        val message = v?.message.toString()
        CustomToast(activity).showMessage(message)

        val variants = product?.variants
        if (variants != null && variants.size > 0) {
            val firstVariant = variants[0]
        }

        System.out.println("Add To Cart")

        // product details are read here but not used further
        val title = product?.title
        val variantTitle = product?.variants?.firstOrNull()?.title
        val productId = singleProduct?.product_id
        val productType = product?.product_type
        val price = product?.variants?.firstOrNull()?.price

        // firstOrNull passes null when the product is null or has no variants.
        fragment.setVariantDetails(product?.variants?.firstOrNull())

        val sugarType = ProductKind.toLabel(product?.sugar_type)
        val quantity = product?.variants?.size


        val compareAtPrice = product?.variants?.firstOrNull()?.compare_at_price

        fragment.toDoubleOrNull(compareAtPrice)



    }


}
