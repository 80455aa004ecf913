package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import app.session.ProductKind
import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Loads the product of the screen (getProductsv2) with the query built by the fragment (handle,
 * id, customer id). The answer is kept on the fragment and handed to its product LiveData, which
 * binds it; the product is then posted as recently viewed.
 */
class InitProductWithHandleHttpHandler(
    private val productFragment: ProductFragment,
    private val params: Map<String, String>?,
    private val handle: String?
) : SugarHttpHandler(productFragment.activity) {
    override fun execute() {
        val query = HashMap<String, String>()
        params?.let { query.putAll(it) }
        handle?.let { query["handle"] = it }
        val activity = productFragment.activity as AppCompatActivity
        productFragment.viewModel.getProduct(query)?.observe(productFragment,
            object : SugarBlockingUiNetworkObserver<ProductScreenResponse, RefreshTokenMainRespone>(activity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(response: ProductScreenResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    val product = response?.resbody ?: return
                    productFragment.productScreenResponse = response
                    productFragment.showProductContent()
                    productFragment.productLiveData.value = product
                    // The variant the page bound is the selected one (a kit's choice is made in its list).
                    if (product.sugar_type != ProductKind.selectionType) {
                        productFragment.variantLiveData.value = productFragment.fragmentProductBinding.variants
                    }
                    val productHandle = product.handle ?: handle
                    if (productHandle != null) {
                        productFragment.postRecentlyViewedProduct(
                            productHandle, product.image?.src.toString(), product.title.toString()
                        )
                    }
                }
            })
    }
}
