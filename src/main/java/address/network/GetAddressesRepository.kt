/*
 * Fetches a customer's addresses from the getCustomerAddress endpoint using the inherited headers
 * and the given id, which may be null and is passed on unchanged. The returned LiveData is empty
 * until GetAddressesCallback writes the result. resourcePath returns "users".
 */
package address.network

import androidx.lifecycle.LiveData
import app.network.ApiClient
import app.support.request.ApiRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class GetAddressesRepository: ApiRequest<String, GetAddresses>() {
    override fun request(id: String?): LiveData<GetAddresses> {
        val data = SugarNetworkLiveData<GetAddresses>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .getCustomerAddress(headers, id)
                .enqueue(GetAddressesCallback(data, GetAddresses::class.java))

        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}
