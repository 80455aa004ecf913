/*
 * Writes the customer order rating response into its LiveData; UpdateCustomerOrderRatingTask
 * passes it as the enqueue callback for updateCustRating.
 */
package app.review.remote

import com.app.sugarcosmetics.entity.orders.CustomerOrderRatingResponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CustomerOrderRatingCallback(val liveData: SugarNetworkLiveData<CustomerOrderRatingResponse>,
                                  responseClass: Class<CustomerOrderRatingResponse>) : SugarCallback<CustomerOrderRatingResponse>(responseClass) {
    override fun response(response: CustomerOrderRatingResponse?) {
        liveData.value = response
    }

    /**
     * On failure the value set is whatever object the base callback passes, possibly null, exactly
     * as on success.
     */
    override fun fail(response: CustomerOrderRatingResponse?) {
        liveData.value = response
    }
}
