/*
 * Sends one add-to-cart request for a product picked from the recently viewed list through the
 * product fragment's view model. ProductAddToCartObserver handles the answer; it is tied to the
 * fragment's lifecycle and given this handler.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Adds a product from the recently viewed list to the cart.
 */
class RecentSingleProductAddToCartHandler(
    private val productFragment: ProductFragment,
    private val singleProduct: SingleProduct,
    private val recentlyViewedProduct: RecentlyViewedProduct?,
    context: FragmentActivity?
) : SugarHttpHandler(context as Context) {
    override fun execute() {
        // When addToCart returns null, the safe call skips observe and no answer is handled.
        productFragment.viewModel.addToCart(singleProduct)?.observe(
            productFragment, ProductAddToCartObserver(productFragment, this, productFragment.activity)
        )
    }
}
