/*
 * Sends a gift-card product to the cart. execute asks the fragment's view model to add the card,
 * then hands the result to a GiftCardAddToCartObserver that is also given this handler.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GiftCardAddToCartHandler(
    private val productFragment: ProductFragment,
    private val card: ProductWithGiftCard,
    context: FragmentActivity?
) : SugarHttpHandler(context as Context) {
    override fun execute() {
        val networkObservable = productFragment.getViewModel2().addGiftCardToCart(
            card
        )

        // When the view model returns null there is nothing to observe, so no callback runs.
        // Otherwise the fragment serves as the lifecycle owner.
        if (networkObservable != null) {
            networkObservable.observe(
                productFragment, GiftCardAddToCartObserver(
                    productFragment,
                    this, productFragment.activity
                )
            )
        }
    }
}
