/*
 * Looks up the last payment for the given string, passed unchanged to getLastPayment, and returns
 * a LiveData that LastPaymentCallback fills later.
 */
package app.order.payment

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class LastPaymentRepository : ApiRequest<String, LastPaymentModel>() {
    override fun request(request: String): LiveData<LastPaymentModel> {
        val data = SugarNetworkLiveData<LastPaymentModel>()

        ApiClient.createService(this, SugarCosmeticService::class.java)
            .getLastPayment(request).enqueue(
                LastPaymentCallback(data, LastPaymentModel::class.java)
            )
        // Returned empty; a failed call with no body leaves it empty for good.
        return data
    }

    override fun resourcePath(): String {

        return "users"
    }

}
