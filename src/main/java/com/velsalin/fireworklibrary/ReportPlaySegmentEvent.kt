/*
 * Stamps a play-segment JSON object with client times and uploads it, skipping the upload when no
 * API key is set.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend inline fun reportPlaySegmentEvent(segmentObject: JSONObject) {
    withContext(Dispatchers.IO) {
        // Mutates the caller's object in place; the two times come from separate now() calls.
        segmentObject.put("client_event_time", Util.now())
        segmentObject.put("client_upload_time", Util.now())

        if (Key.apiKey().isNotEmpty()) {
            FwSDK.pixelService
                .playSegments(segmentObject.toString(), FwSDK.requestHeaders)
        }
    }
}
