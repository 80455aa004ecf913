package app.analytics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics.IntentFactory.createIntent
import app.session.SessionCallback
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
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
    }
}
