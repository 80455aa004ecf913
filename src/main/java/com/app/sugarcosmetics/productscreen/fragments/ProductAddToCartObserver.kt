/*
 * Extends the blocking-UI observer, built on the activity cast to AppCompatActivity. The handler
 * is passed to the base class and is also kept here so its type can decide whether the add is
 * tracked. On success the message, then the badge and then the tracking run in that order.
 * Tracking reads the product and variant from the fragment's data binding, not from the response.
 */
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
import app.analytics.AnalyticsEventDispatcher
import app.analytics.EventTracker2
import app.analytics.WebEngageTracker
import app.session.ProductKind

/**
 * Observes an add to cart made from the product screen (single product, kit, similar or recently
 * viewed product): a failure shows the server's message on the add-to-cart button, a success shows
 * the add-to-cart snackbar and the new bag count. An add of the page's own product (single product
 * or kit) is tracked with the page's bound variant, as a shade's add is.
 */
class ProductAddToCartObserver(
    private val productFragment: ProductFragment,
    private val handler: SugarHttpHandler,
    context: FragmentActivity?
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(context as AppCompatActivity, handler) {

    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        // The base failure hook is called without the response; the message is read from the
        // response here.
        super.responseIsOkWithFailFromSugarServer()
        // The snackbar is anchored on the add-to-cart button in the fragment's view.
        Snackbar.make(
            productFragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
            response?.message.toString(),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        productFragment.showAddToCartMessage(response)
        // A null response or bag_quantity passes null to the badge update.
        productFragment.updateQuantityBadge(response?.bag_quantity?.toDouble())
        // Adds made through any other handler type, such as a similar product's, get the message
        // and badge but are not tracked here.
        if (handler is AddSingleProductToCartHandler || handler is ProductWithSelectionHandler) trackAddToCart()
    }

    private fun trackAddToCart() {
        // These are the product and variant the page currently has bound, which can differ from
        // what the response describes.
        val me = productFragment.fragmentProductBinding.product
        val variant = productFragment.fragmentProductBinding.variants
        // The try covers only this first event; if it throws, for example on the cast of price to
        // Double, the WebEngage and dispatcher events below still run.
        try {
            EventTracker2.logAddToCartContent(appCompatActivity, me?.title.toString(), me?.product_id.toString(), me?.price as Double, me.product_type.toString())
        } catch (e: Exception) {
            // tracking failures are ignored
        }
        val sType = ProductKind.toLabel(me?.sugar_type)
        // Text that is not a number becomes null; "499" gives 499.0 and "" gives null.
        val comparePrice = variant?.compare_at_price?.toDoubleOrNull()
        // A product without images gives an empty list, not null.
        val imageUrl = me?.images.orEmpty().map { it.src.toString() }
        // The pre-order label and date come from the product's first variant, not from the bound
        // variant.
        val preOrderLabel = me?.variants?.get(0)?.dispatch_label
        val preOrderDate = me?.variants?.get(0)?.dispatch_date
        // The pre-order event is sent only when the label is non-empty, a date is present and
        // hasLaunchDatePassed returns true. In every other case the regular add-to-cart event is
        // sent.
        if (!preOrderLabel.isNullOrEmpty() && preOrderDate != null && productFragment.hasLaunchDatePassed(preOrderDate)) {
            WebEngageTracker.preorderAddToCartEvent("product screen", preOrderLabel, me?.title, variant?.title, me?.product_id, me?.product_type,
                variant?.price, sType, comparePrice, imageUrl, me?.rating?.average, me?.rating?.count, me?.tags)
        } else {
            WebEngageTracker.addToCartEvent("product screen", me?.title, variant?.title, me?.product_id, me?.product_type,
                variant?.price, sType, comparePrice, imageUrl, me?.rating?.average, me?.rating?.count, me?.tags)
            // Only adds that are not pre-orders are also sent through AnalyticsEventDispatcher.
            AnalyticsEventDispatcher.trackFullPurchase(appCompatActivity, "product screen", me?.title, variant?.title, me?.product_id, me?.product_type,
                variant?.price, sType, comparePrice, imageUrl, me?.rating?.average, me?.rating?.count, me?.tags)
        }
    }
}
