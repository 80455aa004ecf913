/*
 * Starts the add-last-payment call and returns a LiveData that AddLastPaymentCallback fills in
 * later, when the reply arrives.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class AddLastPaymentRepository : ApiRequest<LastPaymentDetails, LastPaymentModel>() {
    override fun request(request: LastPaymentDetails): LiveData<LastPaymentModel> {
        // Each call gets a new LiveData, so a caller observes only its own request.
        val data = SugarNetworkLiveData<LastPaymentModel>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
            .addLastPayment(request).enqueue(AddLastPaymentCallback(data, LastPaymentModel::class.java))
        // Returned before the reply arrives; it holds no value until the callback sets one.
        return data
    }

    override fun resourcePath(): String {

        return "users"
    }

}
