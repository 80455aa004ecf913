/*
 * Removes a gift-with-purchase product from the cart and, when the server confirms, replaces the
 * fragment's cart with the returned details. Success only refreshes the cart, with no toast,
 * vibration, analytics or removal callback following.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GwpProductRemovalHandler(
        private val fragment: CartFragment,
        private val product: RemoveGWPProduct
) : SugarHttpHandler() {

    override fun execute() {
        // The request is observed with the fragment as lifecycle owner. A null return from
        // removeGwpProduct means nothing is observed and the cart stays as it was.
        fragment.gwpViewModel().removeGwpProduct(product)?.observe(fragment, object : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(fragment.activity as AppCompatActivity, this@GwpProductRemovalHandler) {
            override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
                super.responseIsOkWithSuccessFromSugarServer(response)
                fragment.updateCartDetails(response)

            }
        })
    }
}
