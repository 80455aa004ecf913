/*
 * Writes the offers body to the live data on both success and failure, so observers get one value
 * either way, which may be null.
 */
package offers

import com.app.sugarcosmetics.entity.offers.Offers
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class OffersCallback(
    private val liveData: SugarNetworkLiveData<Offers>,
    c: Class<Offers>
) : SugarCallback<Offers>(c) {

    override fun fail(response: Offers?) {
        liveData.value = response
    }

    override fun response(t: Offers?) {
        liveData.value = t
    }
}
