/*
 * Writes the delete-address result into the LiveData from DeleteAddressRepository on both success
 * and failure. Unlike CreateAddressCallback, it passes a null response on to observers instead of
 * throwing.
 */
package address.network

import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

internal class DeleteAddressCallback(
        private val data: SugarNetworkLiveData<CreateAddressReponse>,
        cls: Class<CreateAddressReponse>
) : SugarCallback<CreateAddressReponse>(cls) {

    override fun response(reponse: CreateAddressReponse?) {
        data.setValue(reponse)
    }

    override fun fail(reponse: CreateAddressReponse?) {
        data.setValue(reponse)
    }
}
