// Stand-in for com.freshchat.consumer.sdk.Freshchat (Freshchat Android SDK; not served by the
// registry). There is no chat service here: no chat user is kept on the device, resetUser (run at
// logout) and showConversations only log, and the conversations screen that opened last is kept.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public class Freshchat {
    private static String lastConversationTag;

    private Freshchat() {
    }

    /** Opens the conversation list; the tag names the screen it was opened from. */
    public static synchronized void showConversations(Context context, String tag) {
        lastConversationTag = tag;
        Log.d("Freshchat", "showConversations: " + tag);
    }

    public static synchronized String getLastConversationTag() {
        return lastConversationTag;
    }

    public static void resetUser(Context context) {
        Log.d("Freshchat", "resetUser");
    }
}
