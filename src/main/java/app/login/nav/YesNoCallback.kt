/*
 * Writes "yes" into the shared reference on a user session and "no" on a device id; whichever call
 * comes last wins.
 */
package app.login.nav

import app.session.SessionCallback
import kotlin.jvm.internal.Ref

class YesNoCallback(val result: Ref.ObjectRef<String>) : SessionCallback {

    override fun onUserSession(phoneNumber: String?) {
        result.element = "yes"
    }

    override fun onDeviceIdReady(deviceId: String?) {
        result.element = "no"
    }
}
