/*
 * Sends a DeleteAddress body to the service's deleteAddress endpoint with the inherited headers.
 * It returns a LiveData that DeleteAddressCallback fills in once the asynchronous call finishes.
 * The result uses the same CreateAddressReponse type as create and update. resourcePath returns
 * "users" to the base request class.
 */
package address.network

import androidx.lifecycle.LiveData
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient

class DeleteAddressRepository: AbstractCartRequest<DeleteAddress, CreateAddressReponse>()  {
    override fun request(request: DeleteAddress): LiveData<CreateAddressReponse> {
        val data = SugarNetworkLiveData<CreateAddressReponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .deleteAddress(headers,request)
                .enqueue(DeleteAddressCallback(data, CreateAddressReponse::class.java))

        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}
