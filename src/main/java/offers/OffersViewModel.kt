/*
 * Exposes offers to the screen. The repository is built on first use, and each fetch starts a new
 * request.
 */
package offers

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.offers.Offers

class OffersViewModel : ViewModel() {

    /**
     * Delegates
     */
    val repository: OffersRepository by lazy { OffersRepository() }

    fun fetchOffers(orderNo: String?): LiveData<Offers> = repository.request(orderNo)
}
