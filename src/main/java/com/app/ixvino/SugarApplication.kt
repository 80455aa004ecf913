package com.app.sugarcosmetics

import android.app.Application
import app.session.SessionManager
import com.webengage.sdk.android.WebEngage

/**
 * Runs before any screen. SessionManager keeps its ids in memory only, so the session (a signed-in
 * user's session id and token, or a guest's device id) is rebuilt here from the stored user data;
 * screens read SessionManager.getSessionId() directly without restoring it first. WebEngage is
 * engaged with the application context, which the trackers use through WebEngage.get().
 */
class SugarApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        SessionManager.restoreSession(this, null)
        WebEngage.engage(this)
    }
}
