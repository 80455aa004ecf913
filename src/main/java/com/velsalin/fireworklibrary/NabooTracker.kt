/*
 * Posts a video engagement event to the web service without blocking the caller. The JSON body is
 * sent as a string with the shared SDK request headers on the IO dispatcher, and any exception
 * from the request is only logged under the tag "NabooTrackingLog".
 */
package com.velsalin.fireworklibrary

import android.util.Log
import com.velsalin.fireworklibrary.api.FireworkWebService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object NabooTracker {

    val nabooTrackingExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.v("NabooTrackingLog", " Failed -  $exception")
    }

    /**
     * A null service makes this a no-op, and the call returns before the request finishes.
     */
    fun postEngageVideo(service: FireworkWebService?, video_id: String, body: JSONObject) {
        if (service != null) {
            CoroutineScope(nabooTrackingExceptionHandler).launch {
                withContext(Dispatchers.IO) {
                    service.postEngageVideo(
                        video_id,
                        body.toString(),
                        FwSDK.requestHeaders
                    ).execute()
                }
            }

        }
    }
}
