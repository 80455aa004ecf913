package com.velsalin.fireworklibrary

import android.content.Intent
import android.util.Base64
import com.velsalin.fireworklibrary.utils.Util
import com.velsalin.fireworklibrary.views.FireworkWebClientActivity
import java.util.UUID

/** fun userLogin()
 * - reset the code verifier and generate a new random one
 * - generate OAuth url for /oauth/authorize with the SHA-256 based code challenge
 * - build an Intent object for FireworkWebClientActivity, dressed with FLAG_ACTIVITY_NEW_TASK
 * - pass the oAuth url and the redirect uri to intent object , `action_url` and `redirect_uri`
 * - start the FireworkWebClientActivity intent
 */
fun userLogin() {

    // Without an application context, no login is started.
    FwSDK.requireApplicationContext()?.let { context ->

        FwSDK.setCodeVerifier(null)
        // Each login gets a new verifier. exchangeLoginCode later sends this same value, so it
        // must not change before the code exchange.
        FwSDK.setCodeVerifier(UUID.randomUUID().toString())

        FwSDK.getCodeVerifier()?.let {
            val codeChallenge = Base64.encodeToString(
                Util.sha256Hash(it).toByteArray(),
                0
            )

            val authUrl = "${Util.getBaseUrl()}/oauth/authorize?response_type=code&redirect_uri=${FwSDK.getRedirectUri()}&code_challenge=$codeChallenge&client_id=${FwSDK.clientId}"

            val webLoginIntent = Intent(FwSDK.requireApplicationContext(), FireworkWebClientActivity::class.java).apply {
                // Required because the activity is started from the application context, not an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("action_url", authUrl)
                putExtra("redirect_uri", FwSDK.getRedirectUri())
            }

            context.startActivity(webLoginIntent)
        }
    }
}
