/*
 * Fetches one page of collection results by running the collection service call and returning its
 * parsed body, or null when the call throws.
 */
package app.collection.ui

import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.collection.CollectionInput
import com.app.sugarcosmetics.entity.collection.CollectionResponse

class CollectionRequest: ApiRequest<CollectionInput, CollectionResponse>() {

    override fun requestWithOutReactive(request: CollectionInput): CollectionResponse? {
        var responseModel: CollectionResponse? = null
        try {
            // execute() runs the call synchronously, so this method blocks its caller until a
            // response arrives or an exception is thrown.
            val response = ApiClient.createService(this, SugarCosmeticService::class.java).getCollection(getHeaders(), request).execute()

            responseModel = response.body()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return responseModel
    }

    override fun resourcePath(): String {
        return "collections"
    }
}
