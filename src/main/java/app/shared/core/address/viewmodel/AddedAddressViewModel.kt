/*
 * Hands the address screens LiveData from two repositories. fetchAddresses passes the customer id,
 * which may be null, to the list request, and removeAddress passes the delete payload to the
 * delete request.
 */
package app.shared.core.address.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.entity.address.GetAddresses

import address.network.DeleteAddressRepository
import address.network.GetAddressesRepository

/**
 * The customer's saved addresses: list them and delete one. Each call starts its own request.
 */
class AddedAddressViewModel : ViewModel() {
    /**
     * Both repositories are built on first use, then reused for every later call while this
     * ViewModel lives.
     */
    private val getAddressesRepository by lazy { GetAddressesRepository() }
    private val deleteAddressRepository by lazy { DeleteAddressRepository() }

    fun fetchAddresses(customerId: String?): LiveData<GetAddresses> {
        return getAddressesRepository.request(customerId)
    }

    fun removeAddress(deleteAddress: DeleteAddress): LiveData<CreateAddressReponse> {
        return deleteAddressRepository.request(deleteAddress)
    }
}
