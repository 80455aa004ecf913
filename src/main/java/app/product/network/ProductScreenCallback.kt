/*
 * Receives the product screen response, rebuilds its options for selection-type products, then
 * publishes it to the LiveData. Failures are published unchanged.
 */
package app.product.network

import com.app.sugarcosmetics.entity.ProductScreenResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import com.app.sugarcosmetics.entity.product.SugarOptions
import app.session.ProductKind
import com.google.gson.Gson

internal class ProductScreenCallback(
    private val liveData: SugarNetworkLiveData<ProductScreenResponse>,
    adapterClazz: Class<ProductScreenResponse>
) : SugarCallback<ProductScreenResponse>(adapterClazz) {

    override fun response(response: ProductScreenResponse?) {

        response?.let {
            // Only a sugar_type equal to ProductKind.selectionType triggers the rebuild; other
            // types and a null resbody pass through untouched.
            if (it.resbody?.sugar_type == ProductKind.selectionType) {
                // Round-trip the options through JSON so they come back as typed SugarOptions
                val gson = Gson()
                val jsonString = gson.toJson(it.resbody?.sugar_options)
                if (jsonString != null) {
                    // SugarOptionsListToken keeps the ArrayList<SugarOptions> element type that
                    // erasure would otherwise lose.
                    val list: ArrayList<SugarOptions> = gson.fromJson(jsonString, SugarOptionsListToken().type)
                    it.resbody?.sugar_options = list
                }
            }

        }
        // This runs after the rewrite, so observers get the options already converted.
        liveData.value = response
    }

    override fun fail(response: ProductScreenResponse?) {
        liveData.value = response
    }
}
