// Stand-in for com.freshchat.consumer.sdk.Freshchat (Freshchat Android SDK; not served by the
// registry). There is no chat service here: no chat user is kept on the device, resetUser (run at
// logout) only logs, and showConversations logs and keeps the options it was last opened with.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

public class Freshchat {
    private static ConversationOptions lastConversationOptions;

    private Freshchat() {
    }

    /** Opens the conversation list, filtered by the options' tags. */
    public static synchronized void showConversations(Context context, ConversationOptions options) {
        lastConversationOptions = options;
        Log.d("Freshchat", "showConversations: " + options.getTags());
    }

    public static synchronized ConversationOptions getLastConversationOptions() {
        return lastConversationOptions;
    }

    public static void resetUser(Context context) {
        Log.d("Freshchat", "resetUser");
    }
}
