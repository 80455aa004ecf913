/*
 * Passes the fetched GetAddresses, or null, into the LiveData from GetAddressesRepository.
 * Failures are delivered through the same LiveData, so observers have to check the response to
 * tell the two apart.
 */
package address.network

import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.sugar_customs.SugarCallback
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

internal class GetAddressesCallback(private val data: SugarNetworkLiveData<GetAddresses>
                                    , clas: Class<GetAddresses>) : SugarCallback<GetAddresses>(clas) {

    override fun response(addresses: GetAddresses?) {
        data.value = addresses
    }

    override fun fail(addresses: GetAddresses?) {
        data.value = addresses
    }
}
