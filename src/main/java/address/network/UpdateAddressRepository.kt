/*
 * Sends an edited Address to the service's updateaddress endpoint with the inherited headers. It
 * returns a LiveData that UpdateAddressCallback fills in once the asynchronous call completes. The
 * body and result types match CreateAddressRepository; only the endpoint differs. resourcePath
 * returns "users".
 */
package address.network

import androidx.lifecycle.LiveData
import app.requests.AbstractCartRequest
import app.network.ApiClient
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class UpdateAddressRepository: AbstractCartRequest<Address, CreateAddressReponse>() {
    override fun request(request: Address): LiveData<CreateAddressReponse> {
        val data: SugarNetworkLiveData<CreateAddressReponse> = SugarNetworkLiveData()
        ApiClient.createService(this, SugarCosmeticService::class.java).updateaddress(
                headers, request
        ).enqueue(UpdateAddressCallback(data, CreateAddressReponse::class.java))
        return data
    }

    override fun resourcePath(): String {
        return "users"
    }
}
