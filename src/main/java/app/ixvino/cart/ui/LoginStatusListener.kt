/*
 * Records the session state in a shared reference: the device-id callback writes "guest" and the
 * user-session callback writes "logged in", ignoring the values passed in.
 */
package app.ixvino.cart.ui

import app.session.SessionCallback
import kotlin.jvm.internal.Ref

class LoginStatusListener(
    val status: Ref.ObjectRef<String>
) : SessionCallback {
    override fun onDeviceIdReady(deviceId: String?) {
        status.element = "guest"
    }

    override fun onUserSession(userSession: String?) {
        status.element = "logged in"
    }
}
