/*
 * Relays live stream events to one optional listener. Each notify call passes the same shared
 * details object, and chat messages overwrite one shared chat details object.
 */
package com.velsalin.fireworklibrary

object FireworkLiveStream {
    val liveStreamEventDetails: FireworkLiveStreamEventDetails = FireworkLiveStreamEventDetails("")
    val chatDetails: FireworkLiveStreamChatDetails = FireworkLiveStreamChatDetails(
        liveStreamEventDetails, "", "", "")
    /**
     * While this is null, notifications are dropped.
     */
    var liveStreamEventListener: FireworkLiveStreamEventListener? = null

    fun notifyStreamUpdated() {
        liveStreamEventListener?.onLiveStreamUpdated(liveStreamEventDetails)
    }

    fun notifyStreamStarted() {
        liveStreamEventListener?.onLiveStreamStarted(liveStreamEventDetails)
    }

    fun notifyStreamEnded() {
        liveStreamEventListener?.onLiveStreamEnded(liveStreamEventDetails)
    }

    /**
     * The fields change even with no listener, so the last message stays in chatDetails.
     */
    fun sendChatMessage(id: String, username: String, text: String) {
        chatDetails.chatId = id
        chatDetails.username = username
        chatDetails.text = text
        chatDetails.liveStreamDetails = liveStreamEventDetails
        liveStreamEventListener?.onLiveStreamChatMessage(chatDetails)
    }
}
