// Stand-in for com.freshchat.consumer.sdk.Freshchat (Freshchat Android SDK; not served by the
// registry). There is no chat service here, so no chat user is kept on the device; resetUser,
// which the real SDK runs at logout, only logs.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public class Freshchat {
    private Freshchat() {
    }

    public static void resetUser(Context context) {
        Log.d("Freshchat", "resetUser");
    }
}
