/*
 * Exposes card fetching and card deletion to the UI. Each operation is handed to its own
 * repository, created lazily, and the returned live data will carry the server's response.
 */
package app.payment.adapter

import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.razorpay.DeleteCardResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.sugar_customs.SugarNetworkLiveData

class CardViewModel : ViewModel() {

    fun getDeleteCardRepository(): DeleteCardRepository {
        return deleteCardRepository.value
    }

    fun getFetchCardRepository(): FetchCardMainRepository {
        return cardMainRepository.value
    }

    /**
     * Built on first use and then reused for the life of this ViewModel, so repeated fetches share
     * one repository.
     */
    private val cardMainRepository: Lazy<FetchCardMainRepository> = lazy { FetchCardMainRepository() }

    private val deleteCardRepository: Lazy<DeleteCardRepository> = lazy { DeleteCardRepository() }

    /**
     * Every call starts a fresh request and returns a new live data object, so callers must
     * observe the returned instance, not an earlier one.
     */
    fun fetchCards(promotionRequestBody: FetchCardRequest): SugarNetworkLiveData<FetchCardMainResponse> {
        return getFetchCardRepository().request(promotionRequestBody)
    }

    /**
     * Sends the same FetchCardRequest type as the fetch call; only the endpoint and the response
     * type differ.
     */
    fun deleteCard(promotionRequestBody: FetchCardRequest): SugarNetworkLiveData<DeleteCardResponse> {
        return getDeleteCardRepository().request(promotionRequestBody)
    }
}
