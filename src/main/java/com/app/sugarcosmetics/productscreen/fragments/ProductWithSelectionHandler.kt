package com.app.sugarcosmetics.productscreen.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Adds a build-your-own kit (the product with the options picked for it) to the cart. A null kit
 * sends nothing.
 */
class ProductWithSelectionHandler(
    private val productFragment: ProductFragment,
    private val productWithKit: ProductWithKit?
) : SugarHttpHandler(productFragment.activity) {
    override fun execute() {
        val kit = productWithKit ?: return
        productFragment.viewModel.addKitToCart(kit)?.observe(
            productFragment, ProductAddToCartObserver(productFragment, this, productFragment.activity)
        )
    }
}
