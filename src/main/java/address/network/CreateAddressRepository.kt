/*
 * Sends an Address to the service's createAddress endpoint with the inherited headers and returns
 * a LiveData that CreateAddressCallback fills in. Because enqueue runs the call asynchronously,
 * the returned LiveData has no value at first, and callers must observe it to get the result.
 * resourcePath returns "users" to the base request class.
 */
package address.network

import androidx.lifecycle.LiveData
import app.requests.AbstractCartRequest
import com.app.sugarcosmetics.contract.SugarCosmeticService
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData
import app.network.ApiClient

class CreateAddressRepository: AbstractCartRequest<Address, CreateAddressReponse>() {

    override fun request(request: Address): LiveData<CreateAddressReponse> {
        val liveData = SugarNetworkLiveData<CreateAddressReponse>()
        ApiClient.createService(this, SugarCosmeticService::class.java)
                .createAddress(headers,request)
                .enqueue(CreateAddressCallback(liveData, CreateAddressReponse::class.java))
        return liveData
    }

    override fun resourcePath(): String {
        return "users"
    }
}
