package com.app.sugarcosmetics.freshchat

import androidx.appcompat.app.AppCompatActivity
import com.freshchat.consumer.sdk.ConversationOptions
import com.freshchat.consumer.sdk.Freshchat

/**
 * Entry point to the support chat. The screen name is the tag that filters the conversations
 * shown.
 */
object FreshChatApi {

    fun openChat(activity: AppCompatActivity, screenName: String?) {
        val options = ConversationOptions().filterByTags(listOfNotNull(screenName), screenName)
        Freshchat.showConversations(activity, options)
    }
}
