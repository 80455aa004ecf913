/*
 * Decides the rewards destination from the session state. onUserSession stores a
 * LoyaltyRewardsActivity intent and onDeviceIdReady an OTPActivity intent, both carrying navUrl.
 * DeepLinkRouter's rewards route returns whatever was stored in the shared holder, which is null
 * if neither callback ran first.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import app.analytics.IntentFactory.createIntent
import app.session.SessionCallback
import com.app.sugarcosmetics.login.login_flow_v2.OTPActivity
import com.app.sugarcosmetics.loyalty.view.LoyaltyRewardsActivity
import kotlin.jvm.internal.Ref

class LoyaltyNavigation(
    private val intentHolder: Ref.ObjectRef<Intent?>,
    private val navUrl: String?,
    private val context: Context
) : SessionCallback {

    override fun onUserSession(userId: String?) {
        intentHolder.element = createIntent(
            "",
            navUrl,
            context,
            LoyaltyRewardsActivity::class.java
        )
    }

    override fun onDeviceIdReady(deviceId: String?) {
        intentHolder.element = createIntent("", navUrl, context, OTPActivity::class.java)
    }

}
