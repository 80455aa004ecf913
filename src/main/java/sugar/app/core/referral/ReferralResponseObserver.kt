package sugar.app.core.referral

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.ReferralMappingResponse

import app.model.FreshchatRestorer

/**
 * Observes one background referral mapping (observeForever): the first answer removes the
 * observer, and a success stores the mapped flag so that the mapping is not sent again.
 */
class ReferralResponseObserver(
    private val context: Context,
    private val liveData: LiveData<ReferralMappingResponse>
) : Observer<ReferralMappingResponse> {

    override fun onChanged(response: ReferralMappingResponse?) {
        liveData.removeObserver(this)
        if (response?.statusId == Constants.ResponseStatus.SUCCESS) {
            FreshchatRestorer.setReferralMapped(context, true)
        }
    }
}
