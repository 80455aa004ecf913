package com.app.sugarcosmetics

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.freshchat.RegisterRestoreIdRepository
import app.session.SessionManager
import app.support.FreshchatRestoreObserver
import com.app.sugarcosmetics.entity.freshchat.FreshChatRequest
import com.facebook.FacebookSdk
import com.freshchat.consumer.sdk.Freshchat
import com.webengage.sdk.android.WebEngage
import io.branch.referral.Branch

/**
 * Runs before any screen. SessionManager keeps its ids in memory only, so the session (a signed-in
 * user's session id and token, or a guest's device id) is rebuilt here from the stored user data;
 * screens read SessionManager.getSessionId() directly without restoring it first. WebEngage is
 * engaged with the application context, which the trackers read back through
 * WebEngage.getApplicationContext(). The Facebook SDK, whose app-event loggers and login the
 * screens use, is started with the app id of the manifest (com.facebook.sdk.ApplicationId).
 * Branch's instance, through which the trackers' BranchEvents are logged, is made here with the
 * manifest's key (io.branch.sdk.BranchKey); that key is empty, so Branch starts no session and the
 * events stay queued in the SDK.
 *
 * When Freshchat makes a new restore id for the signed-in user (after FreshchatRestorer
 * .restoreFreshchat identified a user who had none), the id is registered with the server, and
 * FreshchatRestoreObserver stores it once the server has accepted it.
 */
class SugarApplication : Application() {

    private val restoreIdReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val restoreId = Freshchat.getInstance(this@SugarApplication).user.restoreId ?: return
            registerRestoreId(restoreId)
        }
    }

    override fun onCreate() {
        super.onCreate()
        SessionManager.restoreSession(this, null)
        WebEngage.engage(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(applicationContext)
        Branch.getAutoInstance(this)
        val filter = IntentFilter(Freshchat.FRESHCHAT_USER_RESTORE_ID_GENERATED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(restoreIdReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(restoreIdReceiver, filter)
        }
    }

    private fun registerRestoreId(restoreId: String) {
        val liveData = RegisterRestoreIdRepository().request(FreshChatRequest(restoreId))
        liveData.observeForever(FreshchatRestoreObserver(this, restoreId, liveData))
    }
}
