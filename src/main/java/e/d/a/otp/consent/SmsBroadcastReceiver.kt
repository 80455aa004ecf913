/*
 * Receives SMS retriever broadcasts and turns them into listener calls: on success it passes on
 * the consent intent taken from the extras, and on timeout it reports failure. Broadcasts with any
 * other action are ignored.
 */
package e.d.a.otp.consent

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver : BroadcastReceiver() {

        /**
         * Must be assigned before a matching broadcast arrives, since reading an unset lateinit
         * property throws.
         */
        lateinit var smsBroadcastReceiverListener: SmsConsentListener

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                // Status codes other than SUCCESS and TIMEOUT fall through, so the listener hears
                // nothing for them.
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        smsBroadcastReceiverListener.onConsentIntent(consentIntent)
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        smsBroadcastReceiverListener.onFailure()
                    }
                }
            }
        }

    }
