/*
 * Removes out-of-stock products from the cart when a removal request is supplied. After the server
 * confirms, it refreshes the cart and then notifies the fragment twice: first of a generic product
 * removal, then with the list of out-of-stock products. That list is only handed back to the
 * fragment and is never part of the request.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class OosRemovalHandler(
        private val oos: RemoveOOS?,
        private val fragment: CartFragment,
        private val products: ArrayList<Product>

) : SugarHttpHandler() {
    override fun execute() {
        // A null oos makes execute do nothing, so no request is sent and no callback fires.
        oos?.let {
            fragment.cartViewModel().removeOosProducts(it)?.observe(fragment, object : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(fragment.activity as AppCompatActivity, this@OosRemovalHandler) {
                override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    fragment.updateCartDetails(response)
                    fragment.onProductRemoved()
                    fragment.onOosProductsRemoved(products)

                }
            })
        }
    }
}
