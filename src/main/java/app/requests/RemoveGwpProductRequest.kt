/*
 * Removes a RemoveGWPProduct entry via removeitemGWPfromcart, a different service method from the
 * one used for ordinary items. The call carries the shared headers, and RemoveGwpProductCallback
 * writes the resulting CartDetailResponse into the returned LiveData.
 */
package app.requests

import androidx.lifecycle.LiveData
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class RemoveGwpProductRequest : AbstractCartRequest<RemoveGWPProduct, CartDetailResponse>() {
    override fun resourcePath(): String {
        return "cart"
    }

    override fun request(request: RemoveGWPProduct): LiveData<CartDetailResponse> {
        // Each request gets its own LiveData, empty until the callback runs.
        val liveData = SugarNetworkLiveData<CartDetailResponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .removeitemGWPfromcart(getHeaders(), request)
            .enqueue(RemoveGwpProductCallback(liveData, CartDetailResponse::class.java))
        return liveData
    }

}
