// Stand-in for com.google.firebase.iid.FirebaseInstanceId of firebase-iid (served as 21.1.0, but it
// needs a default FirebaseApp, which nothing in the app sets up): the identifier of this app installation. It is made once, kept in the app's
// preferences when a FirebaseApp is set up, and stays the same until the app's data is cleared.
package com.google.firebase.iid

import android.content.Context
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstanceId private constructor(private val context: Context?) {

    private var cachedId: String? = null

    val id: String
        @Synchronized get() {
            cachedId?.let { return it }
            val prefs = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val id = prefs?.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also { newId ->
                prefs?.edit()?.putString(KEY_ID, newId)?.apply()
            }
            cachedId = id
            return id
        }

    companion object {
        private const val PREFS = "com.google.android.gms.appid"
        private const val KEY_ID = "|S||P|"
        private var instance: FirebaseInstanceId? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseInstanceId {
            instance?.let { return it }
            val context = try {
                FirebaseApp.getInstance().applicationContext
            } catch (e: IllegalStateException) {
                null
            }
            return FirebaseInstanceId(context).also { instance = it }
        }
    }
}
