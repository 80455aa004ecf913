// Stand-in for com.freshchat.consumer.sdk.FreshchatUser (Freshchat Android SDK; not served by the
// registry): the chat user kept on the device, with the restore id that brings its conversations
// back.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private final String restoreId;

    FreshchatUser(String restoreId) {
        this.restoreId = restoreId;
    }

    public String getRestoreId() {
        return restoreId;
    }
}
