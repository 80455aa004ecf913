package app.analytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.IntentFactory.createIntent
import app.model.FreshchatRestorer
import app.session.SessionCallback
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.referral.ReferralMappingRequest
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.app.sugarcosmetics.referral.SuagrReferralService
import kotlin.jvm.internal.Ref

class ReferralNavigation(
    private val intentHolder: Ref.ObjectRef<Intent?>,
    private val navUrl: String?,
    private val context: Context,
    private val bundleHolder: Ref.ObjectRef<Bundle?>
) : SessionCallback {

    override fun onUserSession(userId: String?) {
        intentHolder.element = Intent(context, HomeScreenActivity::class.java).apply {
            putExtra(Constants.Activity.ActivityName, Constants.Activity.LoyaltyRewardsActivity)
            putExtra(Constants.Viewpager.CurrentItem, 4)
        }
    }

    override fun onDeviceIdReady(deviceId: String?) {
        intentHolder.element = createIntent(
            "",
            navUrl,
            context,
            OTPActivity::class.java,
            bundleHolder.element
        )
        // A guest opened a friend's referral link: its code is mapped to this device (under the
        // device id that HomeScreenActivity.mapReferral sends once the customer has signed up),
        // and the customer who signs up here is referred by it.
        val referralCode = navUrl?.let { Uri.parse(it).getQueryParameter("referral_code") } ?: return
        val request = ReferralMappingRequest(referralCode, FreshchatRestorer.getDeviceId(context))
        val intent = Intent().putExtra(Constants.Intent.ReferralMappingRequest, request)
        SuagrReferralService.enqueue(context, intent)
    }
}
