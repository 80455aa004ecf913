/*
 * Holds four SugarHttpHandler subclasses, each sending one request and observing it with the
 * activity as lifecycle owner, through a blocking-UI observer that is handed the handler itself.
 * All four report through showMessage, and the two wishlist handlers also go through
 * markWishListed, so the variant flag and the icon change together. Only the notify-me and cart
 * handlers show a message when the server answers with a failure, and only the cart handler
 * changes the cart count. If the view model returns null instead of a LiveData, nothing is
 * observed and no message appears.
 */
package com.app.sugarcosmetics.productscreen.activity

import android.widget.ImageView
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.entity.wishlist.RemoveWishListResponse
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.entity.wishlist.WishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.google.android.material.snackbar.Snackbar

// The requests of the shade and swatch picker. They reach the activity through its companion
// proxies (view model, clicked variant, cart count).

/** Shows the server's message at the bottom of the picker. */
private fun showMessage(activity: SwatchesShadeActivity, message: String?) {
    // Anchored on the activity's content root, so it needs no particular view from the picker's
    // layout.
    Snackbar.make(activity.findViewById(android.R.id.content), message.toString(), Snackbar.LENGTH_LONG).show()
}

/** Marks the clicked variant's wishlist state and sets the wishlist icon to match. */
private fun markWishListed(activity: SwatchesShadeActivity, wishListed: Boolean) {
    // With no clicked variant the flag update is skipped, but the icon below is still set.
    SwatchesShadeActivity.getClickedVariant(activity)?.isWishlisted = wishListed
    activity.findViewById<ImageView>(R.id.button_wish_list)?.setImageResource(
        if (wishListed) R.drawable.ic_wish_list_vone_red else R.drawable.ic_wish_list_vone
    )
}

/**
 * Only a successful removal clears the variant's flag and turns the icon back to its plain form.
 */
class removeWishListSugarHttpHandler(
    private val activity: SwatchesShadeActivity,
    private val wishList: WishList
) : SugarHttpHandler(activity) {
    override fun execute() {
        SwatchesShadeActivity.getProductScreenViewModelProxy(activity).removeWishList(wishList)?.observe(activity,
            object : SugarBlockingUiNetworkObserver<RemoveWishListResponse, RefreshTokenMainRespone>(activity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: RemoveWishListResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    markWishListed(activity, false)
                    showMessage(activity, response?.message)
                }
            })
    }
}

/**
 * The counterpart of the removal: only a successful add sets the flag and turns the icon red.
 */
class addToWishListSugarHttpHandler(
    private val activity: SwatchesShadeActivity,
    private val wishList: WishList
) : SugarHttpHandler(activity) {
    override fun execute() {
        SwatchesShadeActivity.getProductScreenViewModelProxy(activity).addToWishList(wishList)?.observe(activity,
            object : SugarBlockingUiNetworkObserver<WishListResponse, RefreshTokenMainRespone>(activity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: WishListResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    markWishListed(activity, true)
                    showMessage(activity, response?.message)
                }
            })
    }
}

/**
 * Asks to be told when the product is available; no wishlist or cart state is touched.
 */
class notifyMeSugarHttpHandler(
    private val activity: SwatchesShadeActivity,
    private val notifyProduct: NotifyProduct
) : SugarHttpHandler(activity) {
    override fun execute() {
        SwatchesShadeActivity.getProductScreenViewModelProxy(activity).notifyMe(notifyProduct)?.observe(activity,
            object : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(activity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    showMessage(activity, response?.message)
                }

                override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
                    // The base failure hook is called without the response, so the message is read
                    // from the response here.
                    super.responseIsOkWithFailFromSugarServer()
                    showMessage(activity, response?.message)
                }
            })
    }
}

/**
 * Adds the product with its chosen swatches to the cart and passes the server's bag count to the
 * activity.
 */
class addProductWithSwatchesToCartSugarHttpHandler(
    private val activity: SwatchesShadeActivity,
    private val productWithSwatches: ProductWithSwatches
) : SugarHttpHandler(activity) {
    override fun execute() {
        SwatchesShadeActivity.getProductScreenViewModelProxy(activity).addSwatchesToCart(productWithSwatches)?.observe(activity,
            object : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // A missing response or bag_quantity sends null to the count proxy.
                    SwatchesShadeActivity.updateCartCountProxy(activity, response?.bag_quantity?.toInt())
                    showMessage(activity, response?.message)
                }

                override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
                    super.responseIsOkWithFailFromSugarServer()
                    // A failed add shows the server's message and leaves the cart count as it was.
                    showMessage(activity, response?.message)
                }
            })
    }
}
