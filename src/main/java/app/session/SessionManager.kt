/*
 * Holds the process-wide request identity in four nullable fields. A signed-in session takes its
 * session id and token from FreshchatRestorer storage and clears the device id. A device session
 * uses ANDROID_ID and clears the session id and token. login saves the user and token, then starts
 * the signed-in session; logout resets Freshchat and stored data, then falls back to a device
 * session. Until one of the setting methods runs, every getter returns null.
 */
package app.session

import android.content.Context
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.model.FreshchatRestorer
import app.model.ResultData
import app.model.UserObject
import com.app.sugarcosmetics.constants.Constants
import com.freshchat.consumer.sdk.Freshchat

object SessionManager {

    private var deviceId: String? = null

    private var sessionId: String? = null

    private var deviceInfo: String? = null

    /**
     * The signed-in user's token for the Authorization header; null in a device session.
     */
    private var securityToken: String? = null

    fun storeDeviceId(activity: Context) {
        deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
    }

    fun getDeviceInfo(): String? {
        return deviceInfo
    }

    fun getSessionId(): String? {
        return sessionId
    }

    fun getDeviceId(): String? {
        return deviceId
    }

    fun getSecurityToken(): String? {
        return securityToken
    }

    fun readAndroidId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * The token comes from the saved ResultData and is null when none is stored.
     */
    fun startGuestSession(context: Context) {
        loadDeviceInfo(context)
        sessionId = FreshchatRestorer.getSessionId(context)
        deviceId = null
        securityToken = FreshchatRestorer.getResultData(context)?.token
    }

    fun startDeviceSession(context: Context) {
        loadDeviceInfo(context)
        deviceId = readAndroidId(context)
        sessionId = null
        securityToken = null
    }

    /**
     * Stored user data is cleared before startDeviceSession, so loadDeviceInfo reads whatever
     * device info remains afterwards.
     */
    fun logout(activity: Context) {
        Freshchat.resetUser(activity)
        FreshchatRestorer.clearUserData(activity)
        Constants.WhatsappUpdateEnabled = 0
        startDeviceSession(activity)
    }

    fun logoutFromActivity(activity: AppCompatActivity) {
        Freshchat.resetUser(activity)
        FreshchatRestorer.clearUserData(activity)
        Constants.WhatsappUpdateEnabled = 0
        startDeviceSession(activity)
    }

    /**
     * The user and token must be saved first, because startGuestSession reads the session id and
     * token back from that same storage.
     */
    fun login(activity: AppCompatActivity, userObject: UserObject, securityToken: ResultData) {
        FreshchatRestorer.saveUser(activity, userObject)
        FreshchatRestorer.saveSecurityToken(activity, securityToken)

        startGuestSession(activity)
    }

    /**
     * Unlike the start methods, this sets both the device id and the session id, and leaves
     * deviceInfo and the token untouched.
     */
    fun saveSession(activity: AppCompatActivity) {
        deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        sessionId = FreshchatRestorer.getSessionId(activity)
    }

    /**
     * The callback may be null; the session is still started.
     */
    fun restoreSession(activity: Context, callback: SessionCallback?) {
        if (FreshchatRestorer.isLoggedIn(activity)) {
            startGuestSession(activity)
            callback?.onUserSession(sessionId)

        } else {
            startDeviceSession(activity)
            callback?.onDeviceIdReady(deviceId)
        }
    }

    fun loadDeviceInfo(context: Context) {
        deviceInfo = FreshchatRestorer.getDeviceInfo(context)
    }
}
