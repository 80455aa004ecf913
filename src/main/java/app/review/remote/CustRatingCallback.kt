/*
 * Delivers the outcome of a customer rating call into the LiveData it was given; success and
 * failure both publish the received object, which may be null.
 */
package app.review.remote

import com.app.sugarcosmetics.entity.orders.CustRatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CustRatingCallback(val liveData: SugarNetworkLiveData<CustRatingResponse>,
                         responseClass: Class<CustRatingResponse>) : SugarCallback<CustRatingResponse>(responseClass) {
    override fun response(response: CustRatingResponse?) {
        liveData.value = response
    }
    /**
     * Failure takes the same path as success, so observers must tell the two apart from the
     * payload itself.
     */
    override fun fail(response: CustRatingResponse?) {
        liveData.value = response
    }
}
