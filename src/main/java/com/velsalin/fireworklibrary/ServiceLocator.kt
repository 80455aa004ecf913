package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.chat.ChatService
import com.velsalin.fireworklibrary.utils.Util

object ServiceLocator {
    private var chatService: ChatService? = null
    fun getOrCreateChatService(host : String = Util.onSettingHost("wss://api.videoservice.example/socket/websocket")): ChatService {
        // The lock makes all callers share one ChatService. host only matters on the first call,
        // and connectToSocket() runs once.
        synchronized(this) {
            var instance = chatService
            if (instance == null) {
                instance = ChatService(host)
                chatService = instance
                instance.connectToSocket()
            }
            return instance
        }
    }
}
