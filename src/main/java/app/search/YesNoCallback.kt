/*
 * Writes "yes" to a shared reference for a user session and "no" for a device id.
 */
package app.search

import app.session.SessionCallback
import kotlin.jvm.internal.Ref

class YesNoCallback(private val result: Ref.ObjectRef<String>) : SessionCallback {
    override fun onUserSession(userSession: String?) {
        result.element = "yes"
    }

    override fun onDeviceIdReady(deviceId: String?) {
        // If both callbacks fire, the value from the later call remains.
        result.element = "no"
    }
}
