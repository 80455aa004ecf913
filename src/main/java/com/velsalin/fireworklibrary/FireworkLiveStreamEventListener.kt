package com.velsalin.fireworklibrary

/**
 * Lets the host follow a live stream: its start, updates, end and chat messages.
 */
interface FireworkLiveStreamEventListener {
    fun onLiveStreamStarted(details: FireworkLiveStreamEventDetails)

    fun onLiveStreamUpdated(details: FireworkLiveStreamEventDetails)

    fun onLiveStreamEnded(details: FireworkLiveStreamEventDetails)

    fun onLiveStreamChatMessage(chatDetails: FireworkLiveStreamChatDetails)
}
