/*
 * Puts the create-address result into the SugarNetworkLiveData that CreateAddressRepository handed
 * over. Success and failure write in the same way, so observers must inspect the response itself.
 */
package address.network

import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CreateAddressCallback(
        private val data : SugarNetworkLiveData<CreateAddressReponse>,
        cls : Class<CreateAddressReponse>
) : SugarCallback<CreateAddressReponse>(cls) {

    override fun response(reponse: CreateAddressReponse?) {
        // The `!!` throws if no response object arrives, on success and on failure alike.
        data.value = reponse!!
    }

    override fun fail(reponse: CreateAddressReponse?){
        data.value = reponse!!
    }
}
