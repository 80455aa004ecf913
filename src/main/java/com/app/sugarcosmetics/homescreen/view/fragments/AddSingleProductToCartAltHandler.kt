/*
 * Sends a one-product add-to-cart request through the fragment's productViewModel. Its only
 * response handling is an AddToCartBagCountObserver, which updates the bag count.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductToCartAltHandler(private val fragment: HomeFragment_V2, private val singleProduct: SingleProduct, activity: FragmentActivity?): SugarHttpHandler(activity as Context) {

    override fun execute() {
        fragment.productViewModel.addToCart(singleProduct)?.observe(fragment, AddToCartBagCountObserver(fragment.activity))
    }

}
