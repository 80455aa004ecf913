/*
 * Sends a one-product add-to-cart request through the fragment's productViewModel and attaches an
 * AddToCartVibrateObserver to the returned LiveData. It passes itself to that observer as the HTTP
 * handler.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductFallbackHandler(private val fragment: HomeFragment_V2, private val singleProduct: SingleProduct, private val product: Product?, activity: FragmentActivity?): SugarHttpHandler(activity as Context) {


    override fun execute() {
        // The fragment is the lifecycle owner, so delivery stops with the fragment. A null
        // LiveData skips observing entirely.
        fragment.productViewModel.addToCart(singleProduct)?.observe(fragment, AddToCartVibrateObserver(this,fragment,product,fragment.activity))
    }

}
