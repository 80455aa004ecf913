package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.FireworkRepository

/** suspend fun exchangeLoginCode(code: String)
 * - exchange the authorization code with the redirect uri and the code verifier from the FwSDK
 * - if the retrieved token is not null, start the token refresh with it
 * - call FwSDK.populateCommonFields to populate the common fields
 * - call FwSDK.trackEvent to trigger session:login
 */
suspend fun exchangeLoginCode(code: String) {
    // Relies on the verifier that userLogin stored, the one its code challenge was built from.
    val tokenResult = FireworkRepository.exchangeAuthorizationCode(code, FwSDK.getRedirectUri(), FwSDK.getCodeVerifier())
    val authResult = FwSDK.handleTokenResponse(tokenResult)
    val authToken = authResult.first

    // Token refresh starts only with a token. The common fields and the session:login event are
    // still sent without one.
    if (authToken != null) {
        FwSDK.startTokenRefresh(authToken, authResult.second)
    }

    FwSDK.populateCommonFields(VisitorEvents.getCommonFields())
    FwSDK.trackEvent("session:login", null, null)
}
