/*
 * Carries the outcome of a categories call into the LiveData given at construction; fail and
 * response both store whatever CategoryResponse they receive, null included, so observers must
 * check its contents.
 */
package app.requests

import com.app.sugarcosmetics.entity.category.CategoryResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CategoriesCallback(val liveData: SugarNetworkLiveData<CategoryResponse>, c1: Class<CategoryResponse>) : SugarCallback<CategoryResponse>(c1) {

    override fun fail(response: CategoryResponse?) {
        liveData.value = response
    }

    override fun response(response: CategoryResponse?) {
        liveData.value = response
    }
}
