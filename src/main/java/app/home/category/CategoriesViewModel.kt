/*
 * The view model passes category fetches to a repository, which calls getCategoriesV2 with the
 * request's headers and returns a SugarNetworkLiveData right away. The callback later sets that
 * LiveData's value. Success and failure publish it the same way, so observers tell the outcomes
 * apart by the response itself, not by which path ran.
 */
package app.home.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

/**
 * The categories tab's data: getcategoriesV2, each category with its subcategories.
 */
class CategoriesViewModel : ViewModel() {

    private val repository = CategoriesRepository()

    /** Each call starts a new request and returns a new LiveData, filled on success or failure. */
    fun fetchCategories(): LiveData<CategoryV2Response> = repository.request()
}

class CategoriesRepository : ApiRequest<Unit, CategoryV2Response>() {

    override fun resourcePath(): String = "categories"

    override fun request(): LiveData<CategoryV2Response> {
        val liveData = SugarNetworkLiveData<CategoryV2Response>()
        val service = ApiClient.createService(this, SugarCosmeticService::class.java)
        service.getCategoriesV2(getHeaders()).enqueue(object : SugarCallback<CategoryV2Response>(CategoryV2Response::class.java) {
            override fun response(response: CategoryV2Response?) {
                liveData.value = response
            }

            // A failure is published exactly like a success, and the response here may be null.
            override fun fail(response: CategoryV2Response?) {
                liveData.value = response
            }
        })
        return liveData
    }
}
