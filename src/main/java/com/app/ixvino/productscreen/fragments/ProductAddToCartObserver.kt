package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar

/**
 * Observes an add to cart made from the product screen (single product, kit, similar or recently
 * viewed product): a failure shows the server's message on the add-to-cart button, a success shows
 * the add-to-cart snackbar and the new bag count.
 */
class ProductAddToCartObserver(
    private val productFragment: ProductFragment,
    handler: SugarHttpHandler,
    context: FragmentActivity?
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(context as AppCompatActivity, handler) {

    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        Snackbar.make(
            productFragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
            response?.message.toString(),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        productFragment.showAddToCartMessage(response)
        productFragment.updateQuantityBadge(response?.bag_quantity?.toDouble())
    }
}
