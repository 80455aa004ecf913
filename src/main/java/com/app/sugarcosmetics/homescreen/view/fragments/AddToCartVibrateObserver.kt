/*
 * Handles the response for AddSingleProductFallbackHandler. On success it shows the fragment's
 * cart snackbar, vibrates the device for 500 ms and sends a WebEngage add-to-cart event built from
 * the product's first variant and images. Last, it publishes the bag quantity to
 * HomeScreenActivity. The constructor cast throws if the activity is null or not an
 * AppCompatActivity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.WebEngageTracker
import app.session.ProductKind
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddToCartVibrateObserver(httpHandler: AddSingleProductFallbackHandler, private val fragment: HomeFragment_V2, private val product: Product?, activity: FragmentActivity?): SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity as AppCompatActivity,httpHandler){
    override fun responseIsOkWithFailFromSugarServer(v: ProductAddToCartResponse?) {
        // The parent's no-argument failure hook is called. The response itself is not passed up.
        super.responseIsOkWithFailFromSugarServer()


        val message = v?.message.toString()
    }

    override fun responseIsOkWithSuccessFromSugarServer(v: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(v)

        fragment.showCartSnackbar(v)

        // The cast throws if the fragment is detached, because the null activity gives a null
        // service.
        val vibrator = fragment.activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            // On API 26 and higher a one-shot VibrationEffect at default amplitude is used. Older
            // versions fall back to vibrate(long).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(500)
            }
        }

        val title = product?.title
        val variantTitle = product?.variants?.getOrNull(0)?.title
        // This is read from product.id, whereas AddToCartSuccessObserver reads it from
        // SingleProduct.
        val productId = product?.id?.toLong()
        val productType = product?.product_type
        val price = product?.variants?.getOrNull(0)?.price

        fragment.setVariantDetails(product?.variants?.getOrNull(0))

        val sugarType = ProductKind.toLabel(product?.sugar_type)

        val quantity = product?.variants?.size


        val compareAtPrice = product?.variants?.getOrNull(0)?.compare_at_price

        val compareAtPriceDouble = fragment.toDoubleOrNull(compareAtPrice)


        val imageList = java.util.ArrayList<String>()

        val tags = product?.tags

        // This holds the last index: three images give 2, and the loop adds all three srcs. An
        // empty list gives -1, and 0..-1 runs no iterations. A null src is added as "null".
        val images = product?.images?.size?.minus(1)
        if (images != null) {
            for (index in 0..images) {
                imageList.add(product?.images?.get(index)?.src.toString())
            }
        }



        // The source label is fixed to "Home screen" because only the home fragment builds this
        // observer.
        WebEngageTracker
            .addToCartEvent(
                "Home screen",
                title,
                variantTitle,
                productId,
                productType,
                price,
                sugarType,
                compareAtPriceDouble,
                imageList,
                0.0,
                0,
                tags
            )


        (appCompatActivity as HomeScreenActivity).cartQuantityLiveData.setValue(
            v?.bag_quantity?.toString()
        )
    }
}
