/*
 * Writes the customer care response, or null, to its live data on failure and success alike, so
 * observers must inspect the value itself.
 */
package app.requests

import com.app.sugarcosmetics.entity.CustomerCare
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CustomerCareCallback(private val liveData: SugarNetworkLiveData<CustomerCare>,
                           responseClass: Class<CustomerCare>
): SugarCallback<CustomerCare>(responseClass)
{

    override fun fail(response: CustomerCare?) {
         liveData.value = response
    }

    override fun response(response: CustomerCare?) {
        liveData.value = response
    }
}
