/*
 * Runs visitor-event preparation with the app-launch fields on the IO dispatcher, suspending the
 * caller until done.
 */
package com.velsalin.fireworklibrary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun prepareVisitorEvents(appLaunchFieldMap: Map<String, String>) {
    withContext(Dispatchers.IO) {
        VisitorEvents.prepareVisitorEvents(appLaunchFieldMap)
    }
}
