package com.velsalin.fireworklibrary.chat

import org.phoenixframework.Channel
import org.phoenixframework.Socket

class ChatService(
    private val chatSocketUrl: String
) {

    private var socket: Socket? = null

    fun connectToSocket() {
        // Any earlier socket gets disconnect() and is dropped first, so at most one is kept.
        socket?.let {
            it.disconnect()
            socket = null
        }
        Socket("$chatSocketUrl?guest_id=test_viewer")
            .also {
                socket = it
                it.onOpen { }
                it.onError { _, _ ->
                    it.disconnect()
                }
                it.onClose { }
                it.connect()
            }
    }

    fun joinStream(
        streamId: String,
        userName: String
    ): Channel? {

        // Returns null unless a socket exists and isConnected is true.
        return if (socket?.isConnected == true)
            socket?.channel(
                "live_stream:${streamId}",
                mapOf(ChatConst.USERNAME to userName)
            )
        else
            null
    }
}
