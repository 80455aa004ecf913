package com.app.sugarcosmetics.freshchat

import androidx.appcompat.app.AppCompatActivity
import com.freshchat.consumer.sdk.Freshchat

/**
 * Entry point to the support chat. The screen name says where the chat was opened from.
 */
object FreshChatApi {

    fun openChat(activity: AppCompatActivity, screenName: String?) {
        Freshchat.showConversations(activity, screenName)
    }
}
