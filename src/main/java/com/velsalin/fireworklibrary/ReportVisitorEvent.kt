/*
 * Forwards a visitor event, with its optional embed instance and properties, to VisitorEvents on
 * the IO dispatcher.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend inline fun reportVisitorEvent(eventType: String, embedInstance: EmbedInstance?, eventProperties: JSONObject?) {
    withContext(Dispatchers.IO) {
        VisitorEvents.report(eventType, embedInstance, eventProperties)
    }
}
