/*
 * Sends the add through the fragment's view model and observes it with the fragment as lifecycle
 * owner. Passing this handler to ProductAddToCartObserver lets the observer recognise an add of
 * the page's own product and track it.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Adds the product screen's single product to the cart.
 */
class AddSingleProductToCartHandler(
    private val productFragment: ProductFragment,
    private val singleProduct: SingleProduct,
    context: FragmentActivity?
) : SugarHttpHandler(context as Context) {
    override fun execute() {
        productFragment.viewModel.addToCart(singleProduct)?.observe(
            productFragment, ProductAddToCartObserver(productFragment, this, productFragment.activity)
        )
    }
}
