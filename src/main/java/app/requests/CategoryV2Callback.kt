/*
 * Writes the category response to its live data on both the failure and success paths, so
 * observers receive one value per call and must check it themselves.
 */
package app.requests

import com.app.sugarcosmetics.entity.category.CategoryV2Response
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CategoryV2Callback(private val liveData: SugarNetworkLiveData<CategoryV2Response>,
                         responseClass: Class<CategoryV2Response>
): SugarCallback<CategoryV2Response>(responseClass)
{

    override fun fail(response: CategoryV2Response?) {
         liveData.value = response
    }

    override fun response(response: CategoryV2Response?) {
        liveData.value = response
    }
}
