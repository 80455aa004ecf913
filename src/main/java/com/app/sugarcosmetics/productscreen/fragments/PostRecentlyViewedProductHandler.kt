/*
 * Posts a RecentlyViewedRequest made of the handle, image URL and title, using a non-blocking
 * observer so the screen is not held up. Only after the server reports success does it ask the
 * fragment to load the recently viewed list. A failed post loads no list.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.product.RecentlyViewedRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Records the product as recently viewed by this customer (or device), then loads the recently
 * viewed list without it.
 */
class PostRecentlyViewedProductHandler(
    private val productFragment: ProductFragment,
    private val handle: String,
    private val imageUrl: String,
    private val productTitle: String,
    private val context: FragmentActivity
) : SugarHttpHandler(context) {
    override fun execute() {
        val request = RecentlyViewedRequest(handle, imageUrl, productTitle)
        productFragment.viewModel.postRecentlyViewedProduct(request)?.observe(productFragment,
            object : SugarNonBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(null,
                context as AppCompatActivity, this
            ) {
                override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    // The current product's id is passed as text, for example 123 as "123". With
                    // no product yet, null is passed.
                    productFragment.getRecentlyViewedProducts(productFragment.product?.id?.toString())
                }
            })
    }
}
