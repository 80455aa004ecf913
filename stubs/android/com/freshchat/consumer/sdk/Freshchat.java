// Stand-in for com.freshchat.consumer.sdk.Freshchat (Freshchat Android SDK; not served by the
// registry). There is no chat service here: showConversations logs and keeps the options it was
// last opened with. The chat user is kept on the device as the SDK does: identifyUser names it
// (the app's external id, which this stand-in does not keep) and, when no restore id is given, makes a new restore id and announces it with the
// FRESHCHAT_USER_RESTORE_ID_GENERATED broadcast (sent to this app's package only), after which
// getUser().getRestoreId() returns it; resetUser (run at logout) forgets the user.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class Freshchat {
    public static final String FRESHCHAT_USER_RESTORE_ID_GENERATED =
            "com.freshchat.actions.FreshchatUserRestoreIdGenerated";

    private static ConversationOptions lastConversationOptions;
    private static Freshchat instance;

    private final Context context;
    private FreshchatUser user = new FreshchatUser(null);

    private Freshchat(Context context) {
        this.context = context;
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat(context.getApplicationContext());
        }
        return instance;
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
        getInstance(context).setUser(new FreshchatUser(null));
    }

    /**
     * Names the chat user. With a restore id the user's earlier conversations are restored; with
     * none a new restore id is made and announced.
     */
    public void identifyUser(String externalId, String restoreId) {
        if (restoreId != null && !restoreId.isEmpty()) {
            setUser(new FreshchatUser(restoreId));
            return;
        }
        setUser(new FreshchatUser(UUID.randomUUID().toString()));
        Intent intent = new Intent(FRESHCHAT_USER_RESTORE_ID_GENERATED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    private synchronized void setUser(FreshchatUser user) {
        this.user = user;
    }
}
