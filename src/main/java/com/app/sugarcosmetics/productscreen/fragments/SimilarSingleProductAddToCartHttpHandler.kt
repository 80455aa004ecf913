/*
 * Sends one add-to-cart request for a product picked from the similar products list through the
 * product fragment's view model. ProductAddToCartObserver, bound to the fragment and given this
 * handler, handles the answer.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Adds a product from the similar products list to the cart.
 */
class SimilarSingleProductAddToCartHttpHandler(
    private val productFragment: ProductFragment,
    private val singleProduct: SingleProduct,
    private val similarProduct: SimilarProduct?,
    context: FragmentActivity?
) : SugarHttpHandler(context as Context) {
    override fun execute() {
        // A null LiveData from addToCart means nothing is observed.
        productFragment.viewModel.addToCart(singleProduct)?.observe(
            productFragment, ProductAddToCartObserver(productFragment, this, productFragment.activity)
        )
    }
}
