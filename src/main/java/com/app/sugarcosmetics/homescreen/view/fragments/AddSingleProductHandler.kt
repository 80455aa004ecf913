/*
 * Sends a one-product add-to-cart request through the fragment's productViewModel and hands the
 * result to an AddToCartSuccessObserver. That observer gets this handler, the product and the
 * fragment it needs for its toast and variant updates.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddSingleProductHandler(private val activity: AppCompatActivity,
                              private val fragment: HomeFragment_V2,
                              private val singleProduct: SingleProduct,
                              private val product: Product?): SugarHttpHandler(activity) {


    override fun execute() {
        // The activity is the lifecycle owner here, not the fragment. Delivery therefore follows
        // the activity's lifecycle.
        fragment.productViewModel.addToCart(singleProduct)?.observe(activity,
            AddToCartSuccessObserver(activity,this,product,singleProduct,fragment))
    }

}
