package app.model

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.freshchat.consumer.sdk.Freshchat
import com.google.gson.Gson

/**
 * The app's local store: the signed-in user, the security token, device ids, the Freshchat restore
 * id and a few flags, kept in SharedPreferences under the keys of Constants.Preferences (objects as
 * JSON through Gson). The checkout address sits in its own preferences file.
 */
object FreshchatRestorer {

    private const val PREFS_NAME = "UserPreferences"

    private const val CHECKOUT_PREFS_NAME = "CheckOutPreferences"

    private val gson = Gson()

    private fun prefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun saveUser(context: Context, userObject: UserObject) {
        prefs(context).edit().putString(Constants.Preferences.UserObject, gson.toJson(userObject)).apply()
    }

    /**
     * Null when no user is stored, that is for a guest.
     */
    fun getUserObject(context: Context): UserObject? {
        val json = prefs(context).getString(Constants.Preferences.UserObject, null) ?: return null
        return gson.fromJson(json, UserObject::class.java)
    }

    fun getUserName(context: Context): String? {
        return getUserObject(context)?.first_name
    }

    /**
     * The session id is the stored user's customer id.
     */
    fun getSessionId(context: Context): String? {
        return getUserObject(context)?.id
    }

    fun isLoggedIn(context: Context): Boolean {
        return getSessionId(context) != null
    }

    fun saveSecurityToken(context: Context, resultData: ResultData) {
        prefs(context).edit().putString(Constants.Preferences.SecurityTokenObject, gson.toJson(resultData)).apply()
    }

    fun getResultData(context: Context): ResultData? {
        val json = prefs(context).getString(Constants.Preferences.SecurityTokenObject, null) ?: return null
        return gson.fromJson(json, ResultData::class.java)
    }

    /**
     * Removes what belongs to the signed-in user; device-level values (advertising id, update
     * prompt state) stay.
     */
    fun clearUserData(context: Context) {
        prefs(context).edit()
            .remove(Constants.Preferences.UserObject)
            .remove(Constants.Preferences.SecurityTokenObject)
            .remove(Constants.Preferences.FreshChatToken)
            .remove(Constants.Preferences.ReferralMapped)
            .remove(Constants.Preferences.DraftToken)
            .apply()
        clearCheckoutAddress(context)
    }

    fun saveAdvertisingId(context: Context, advertisingId: String) {
        prefs(context).edit().putString(Constants.Preferences.AdvertisingId, advertisingId).apply()
    }

    /**
     * The stored device id is the advertising id saved by saveAdvertisingId; null until then.
     */
    fun getDeviceId(context: Context): String? {
        return prefs(context).getString(Constants.Preferences.AdvertisingId, null)
    }

    fun getDeviceInfo(context: Context): String {
        return "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
    }

    fun saveRestoreId(context: Context, restoreId: String) {
        prefs(context).edit().putString(Constants.Preferences.FreshChatToken, restoreId).apply()
    }

    fun getRestoreId(context: Context): String? {
        return prefs(context).getString(Constants.Preferences.FreshChatToken, null)
    }

    /**
     * Identifies the signed-in user to Freshchat with the stored restore id, so earlier
     * conversations come back. A guest has no session id, and nothing is done.
     */
    fun restoreFreshchat(context: Context) {
        val sessionId = getSessionId(context) ?: return
        Freshchat.getInstance(context).identifyUser(sessionId, getRestoreId(context))
    }

    fun saveCollectionId(context: Context, collectionId: Long) {
        prefs(context).edit().putLong(Constants.Preferences.CollectionId, collectionId).apply()
    }

    fun getCollectionId(context: Context): Long? {
        val prefs = prefs(context)
        return if (prefs.contains(Constants.Preferences.CollectionId)) prefs.getLong(Constants.Preferences.CollectionId, 0) else null
    }

    fun isReferralMapped(context: Context): Boolean {
        return prefs(context).getBoolean(Constants.Preferences.ReferralMapped, false)
    }

    fun setReferralMapped(context: Context, mapped: Boolean) {
        prefs(context).edit().putBoolean(Constants.Preferences.ReferralMapped, mapped).apply()
    }

    /**
     * True until the remote config key is marked unavailable.
     */
    fun isRemoteConfigAvailable(context: Context): Boolean {
        return prefs(context).getBoolean(Constants.Preferences.AvailableKeyForRemoteConfig, true)
    }

    /**
     * A skipped update is stored per minimum version, e.g. "Min_Version_120".
     */
    fun isUpdateSkipped(context: Context, minimumVersion: Int): Boolean {
        return prefs(context).getBoolean(Constants.Preferences.MinVersion + minimumVersion, false)
    }

    fun setUpdateDialogCount(context: Context, count: String) {
        prefs(context).edit().putString(Constants.Preferences.UpdateDialogCount, count).apply()
    }

    fun getDraftToken(context: Context): String? {
        return prefs(context).getString(Constants.Preferences.DraftToken, null)
    }

    fun getCheckOutPrefsName(): String {
        return CHECKOUT_PREFS_NAME
    }

    /** Null until saveCheckoutAddress has run, and again after clearCheckoutAddress. */
    fun getCheckoutAddress(context: Context): Address? {
        val json = context.getSharedPreferences(CHECKOUT_PREFS_NAME, Context.MODE_PRIVATE)
            .getString(Constants.Preferences.CheckOutAddress, null)
        return gson.fromJson(json, Address::class.java)
    }

    /** The address the customer picked for the next checkout, read back by getCheckoutAddress. */
    fun saveCheckoutAddress(context: Context, address: Address) {
        context.getSharedPreferences(CHECKOUT_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(Constants.Preferences.CheckOutAddress, gson.toJson(address))
            .apply()
    }

    fun clearCheckoutAddress(context: Context) {
        context.getSharedPreferences(CHECKOUT_PREFS_NAME, Context.MODE_PRIVATE).edit()
            .remove(Constants.Preferences.CheckOutAddress)
            .apply()
    }
}
