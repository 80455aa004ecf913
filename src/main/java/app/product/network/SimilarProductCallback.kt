/*
 * Sets the similar products result on the given LiveData. Success and failure store the same
 * value, so a null body reaches observers as null, exactly as in the by-id callback.
 */
package app.product.network

import com.app.sugarcosmetics.entity.product.SimilarProductResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

internal class SimilarProductCallback(
    private val liveData: SugarNetworkLiveData<SimilarProductResponse>,
    adapterClazz: Class<SimilarProductResponse>
) : SugarCallback<SimilarProductResponse>(adapterClazz) {
    override fun response(response: SimilarProductResponse?) {
        liveData.value = response
    }

    override fun fail(response: SimilarProductResponse?) {
        liveData.value = response
    }
}
