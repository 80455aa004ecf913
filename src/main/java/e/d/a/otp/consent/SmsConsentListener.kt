/*
 * Callbacks SmsBroadcastReceiver uses to report a consent intent, possibly null, or a timeout.
 */
package e.d.a.otp.consent

import android.content.Intent

interface SmsConsentListener {
    fun onConsentIntent(intent: Intent?)

    fun onFailure()
}
