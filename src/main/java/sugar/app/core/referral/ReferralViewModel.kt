/*
 * Gives screens one entry point for the referral calls. Each method forwards to a repository that
 * is created lazily on first use and kept for the ViewModel's lifetime, and returns the LiveData
 * that repository makes for that one call. The only state held here is the UPI id. Network results
 * are not cached, so every call starts a new request and returns a new LiveData.
 */
package sugar.app.core.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.entity.referral.FetchReferralRequest
import com.app.sugarcosmetics.entity.referral.FetchReferralResponse
import com.app.sugarcosmetics.entity.referral.ReferralCodeRequest
import com.app.sugarcosmetics.entity.referral.ReferralCodeResponse
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse
import com.app.sugarcosmetics.entity.referral.UpdateUpiRequest
import com.app.sugarcosmetics.entity.referral.UpdateUpiResponse

/**
 * Referrals: the customer's code and referrals, the UPI id typed on the UPI screen (bound two-way
 * to its field) and saving it, and mapping a referral in the background.
 */
class ReferralViewModel : ViewModel() {
    /**
     * Exposed as MutableLiveData so the field's binding can write to it; it holds null until
     * something sets it.
     */
    private val upiId = MutableLiveData<String>()
    private val updateUpiRepository by lazy { UpdateUpiRepository() }
    private val referralMappingRepository by lazy { ReferralMappingRepository() }
    private val referralCodeRepository by lazy { ReferralCodeRepository() }
    private val fetchReferralsRepository by lazy { FetchReferralsRepository() }

    fun getUpiId(): MutableLiveData<String> {
        return upiId
    }

    fun updateUpi(updateUpiRequest: UpdateUpiRequest): LiveData<UpdateUpiResponse> {
        return updateUpiRepository.request(updateUpiRequest)
    }

    fun saveReferralMapping(referralMappingRequest: ReferralMappingRequest): LiveData<ReferralMappingResponse> {
        return referralMappingRepository.request(referralMappingRequest)
    }

    /**
     * A new empty ReferralCodeRequest is sent each time, so calling this twice makes two network
     * calls and gives two separate LiveData objects.
     */
    fun getReferralCode(): LiveData<ReferralCodeResponse> {
        return referralCodeRepository.request(ReferralCodeRequest())
    }

    fun fetchReferrals(): LiveData<FetchReferralResponse> {
        return fetchReferralsRepository.request(FetchReferralRequest())
    }
}
