/*
 * Observes the request with a non-blocking observer, passing null as its first argument, so
 * loading the wishlist does not block the screen. The answer is stored on the fragment whether or
 * not its view exists. Only when a view exists is the selected variant's wishlist state checked
 * against it.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver

/**
 * Loads the customer's wishlist; the fragment keeps it and, once its view exists, marks the
 * selected variant's wishlist button from it.
 */
class CallWishlistHandler(
    private val productFragment: ProductFragment,
    private val context: FragmentActivity?
) : SugarHttpHandler(context) {
    override fun execute() {
        productFragment.viewModel.getWishList()?.observe(productFragment,
            object : SugarNonBlockingUiNetworkObserver<GetWishListResponse, RefreshTokenMainRespone>(null,
                context as AppCompatActivity, this
            ) {
                override fun responseIsOkWithSuccessFromSugarServer(response: GetWishListResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // A null response or a null resbody is passed on as null.
                    productFragment.setWishListBodies(response?.resbody)
                    // The answer may arrive before the view is created or after it is destroyed.
                    // In those cases the bodies are kept but no button is marked.
                    if (productFragment.view != null) {
                        productFragment.checkWishlistStatus(productFragment.selectedVariant)
                    }
                }
            })
    }
}
