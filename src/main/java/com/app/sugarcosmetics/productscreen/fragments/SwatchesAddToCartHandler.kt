/*
 * Sends a swatches product to the cart. execute asks the fragment's view model to add the
 * swatches, then passes the outcome to a SwatchesAddToCartObserver that is also given this
 * handler.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SwatchesAddToCartHandler(
    private val productFragment: ProductFragment,
    private val swatches: ProductWithSwatches,
    context: FragmentActivity?
) : SugarHttpHandler(context as Context) {
    override fun execute() {
        val networkObservable = productFragment.getViewModel2().addSwatchesToCart(
            swatches
        )

        // No observer is registered when the view model returns null. Otherwise the fragment is
        // the lifecycle owner.
        if (networkObservable != null) {
            networkObservable.observe(
                productFragment, SwatchesAddToCartObserver(
                    productFragment,
                    this, productFragment.activity
                )
            )
        }
    }
}
