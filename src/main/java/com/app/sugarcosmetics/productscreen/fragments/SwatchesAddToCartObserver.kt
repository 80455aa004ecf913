/*
 * Handles the result of a swatches add-to-cart call on the product screen. A failure reported by
 * the server shows its message in a long Snackbar on the add-to-cart button. Success runs the base
 * handling, logs an add-to-cart event, shows the fragment's message, gives a 500 ms vibration and
 * updates the bag badge. It then gathers product and selected-variant values from the fragment's
 * binding. Depending on the first variant's dispatch data, those values feed either a pre-order
 * WebEngage event or the regular WebEngage event together with the dispatcher event.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar
import app.analytics.AnalyticsEventDispatcher
import app.analytics.EventTracker2
import app.analytics.WebEngageTracker
import app.session.ProductKind

class SwatchesAddToCartObserver(
    private val productFragment: ProductFragment,
    handler: SwatchesAddToCartHandler,
    context: FragmentActivity?
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(context as AppCompatActivity, handler) {
    override fun responseIsOkWithFailFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithFailFromSugarServer()

        // A missing response or message turns into the literal text "null" here.
        val message = response?.message.toString()
        Snackbar.make(
            productFragment.requireView().findViewById<AppCompatButton>(R.id.button_add_to_cart),
            message,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Any exception in this call is caught so the cart flow continues. That includes the
        // Double cast when the product's price is null.
        try {
             EventTracker2.logAddToCartContent(
                 this.appCompatActivity,
                productFragment.product?.title.toString(),
                productFragment.product?.product_id.toString(),
                productFragment.product?.price as Double,
                productFragment.product?.product_type.toString()
            )
        }
        catch (e: Exception){
            // tracking failures are ignored
        }
        val message = response?.message.toString()
        productFragment.showAddToCartMessage(response)

        // For Vibration
        val v: Vibrator = productFragment.activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val canVibrate: Boolean = v.hasVibrator()
        if (canVibrate) {
            // Devices on API 26 or later get a one-shot VibrationEffect at default amplitude.
            // Older ones use the millisecond overload. Both vibrate for 500 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));

            } else {
                v.vibrate(500); // deprecated in API 26
            }
        }
        // The badge receives bag_quantity converted to Double, or null if it is absent.
        productFragment.updateQuantityBadge(response?.bag_quantity?.toDouble())
        val me = productFragment.fragmentProductBinding.product
        val productName = me?.title
        val variantName = productFragment.fragmentProductBinding.variants?.title

        val productId = me?.product_id
        val productType = me?.product_type
        val price = productFragment.fragmentProductBinding.variants?.price
        val selectedVariantName = productFragment.fragmentProductBinding.variants?.title
        val sType:String = ProductKind.toLabel(me?.sugar_type)
        val availableVariantsCount: Int? = me?.variants?.size
        val discountedPriceOfSelectedVaiant = productFragment.fragmentProductBinding.variants?.compare_at_price?.toDoubleOrNull()
        val avgRating: Double? = me?.rating?.average
        val ratingCount: Int? = me?.rating?.count
        val tags = me?.tags
        val images = me?.images?.size
        val imageUrl = mutableListOf<String>()
        if (images != null) {
            // The range stops at images - 1, so 4 images give indices 0..3 and 0 images add
            // nothing. A null src is added as the text "null".
            for (i in 0 .. images - 1) {
                imageUrl.add(me?.images?.get(i)?.src.toString())
            }
        }

        /*for PreOrder*/
        val preOrderLabel = me?.variants?.get(0)?.dispatch_label
        // Pre-order data is read from the first variant, not from the selected one held in the
        // binding.
        val preOrderDate = me?.variants?.get(0)?.dispatch_date
        var isPreOrderAndPreOrderDateValid = false
        // The flag stays false when there is no dispatch date. Otherwise it takes the fragment's
        // hasLaunchDatePassed result for that date.
        if (preOrderDate != null)
            isPreOrderAndPreOrderDateValid = productFragment.hasLaunchDatePassed(preOrderDate)
        // The pre-order event is sent only when the label is non-empty and the date check is true.
        // A null or empty label, or a null date, leads to the else branch.
        if (!preOrderLabel.isNullOrEmpty() && isPreOrderAndPreOrderDateValid) {

                    // This branch sends no AnalyticsEventDispatcher event. Only the else branch
                    // calls trackFullPurchase.
                    WebEngageTracker.preorderAddToCartEvent(
                        "product screen",
                        preOrderLabel,
                        productName,
                        variantName,
                        productId,
                        productType,
                        price,
                        sType,
                        discountedPriceOfSelectedVaiant,
                        imageUrl,
                        avgRating,
                        ratingCount,
                        tags
                    )

                }
                else {
                    WebEngageTracker.addToCartEvent(
                        "product screen",
                        productName,
                        variantName,
                        productId,
                        productType,
                        price,
                        sType,
                        discountedPriceOfSelectedVaiant,
                        imageUrl,
                        avgRating,
                        ratingCount,
                        tags
                    )
                    AnalyticsEventDispatcher.trackFullPurchase(
                        productFragment.activity as AppCompatActivity,
                        "product screen",
                        productName,
                        variantName,
                        productId,
                        productType,
                        price,
                        sType,
                        discountedPriceOfSelectedVaiant,
                        imageUrl,
                        avgRating,
                        ratingCount,
                        tags
                    )
                }

    }
}
