/*
 * Tells a caller of SessionManager.restoreSession which kind of session started.
 */
package app.session

interface SessionCallback {
    fun onUserSession(sessionId: String?)
    fun onDeviceIdReady(deviceId: String?)
}
