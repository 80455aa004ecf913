package sugar.app.core.referral

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse

/**
 * Observes one background referral mapping of a device (observeForever): the first answer removes
 * the observer. The mapped flag is not stored here: it marks the signed-in customer's mapping,
 * which HomeScreenActivity sends (and stores on success) once the customer has signed up.
 */
class ReferralResponseObserver(
    context: Context,
    private val liveData: LiveData<ReferralMappingResponse>
) : Observer<ReferralMappingResponse> {

    override fun onChanged(response: ReferralMappingResponse?) {
        liveData.removeObserver(this)
    }
}
