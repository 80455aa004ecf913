/*
 * Keeps a token refreshed in an endless loop that stops only when refreshing keeps failing,
 * sharing its delay, token and retry count with the caller through Ref holders; each success
 * stores the new token and delay and reapplies authorization on the main thread.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal suspend inline fun refreshAccessTokenLoop(
    afterDelay: Ref.IntRef,
    token: Ref.ObjectRef<String?>,
    retryCounts: Ref.IntRef
) {
    // Delays are in seconds, so a value of 30 waits 30000 ms before the first refresh.
    delay(1000 * afterDelay.element.toLong())

    while (true) {
        // While the token is null, the loop only waits and checks again.
        token.element?.let { currentToken ->
            val data = FwSDK.fetchRefreshToken(currentToken)

            val code = data.first
            if (code == 200 || code == 201) {
                val tokenResult = FwSDK.handleTokenResponse(JSONObject(data.second))
                token.element = tokenResult.first
                afterDelay.element = tokenResult.second
                retryCounts.element = 0

                withContext(Dispatchers.Main) {
                    FwSDK.applyAuthorized(FwSDK.embedInstances, true)
                }
            } else {
                // The counter resets on success, so only consecutive failures count; starting from
                // 0, the seventh failure in a row ends the loop.
                if (retryCounts.element > 5) {
                    FwSDK.notifySdkStatus(SdkStatus.RefreshTokenFailed, data.second.toString())
                    return
                }
                // retry after 1 sec
                afterDelay.element = 1
                retryCounts.element++
            }
        }
        delay(1000 * afterDelay.element.toLong())
    }
}
