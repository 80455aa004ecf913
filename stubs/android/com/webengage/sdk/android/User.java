// Stand-in for com.webengage.sdk.android.User (WebEngage Android SDK; not served by the
// registry): keeps which user is logged in to WebEngage.
package com.webengage.sdk.android;

import android.util.Log;

public class User {
    private static final String TAG = "WebEngage";

    private String cuid;

    User() {
    }

    public synchronized void login(String cuid) {
        this.cuid = cuid;
        Log.d(TAG, "login: " + cuid);
    }

    public synchronized void logout() {
        Log.d(TAG, "logout: " + cuid);
        cuid = null;
    }

    /** The id passed to login, or null after logout. */
    public synchronized String getCuid() {
        return cuid;
    }
}
