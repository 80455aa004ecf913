package com.velsalin.fireworklibrary.chat

import m.e.k_2
import m.e.n0

class ChatService(
    private val chatSocketUrl: String
) {

    private var socket: n0? = null

    fun connectToSocket() {
        // Any earlier socket gets g() and is dropped first, so at most one is kept.
        socket?.let {
            it.g()
            socket = null
        }
        n0("$chatSocketUrl?guest_id=test_viewer")
            .also {
                socket = it
                it.x { }
                it.w { _, _ ->
                    it.g()
                }
                it.r { }
                it.e()
            }
    }

    fun joinStream(
        streamId: String,
        userName: String
    ): k_2? {

        // Returns null unless a socket exists and m() returns true.
        return if (socket?.m() == true)
            socket?.d(
                "live_stream:${streamId}",
                mapOf(ChatConst.USERNAME to userName)
            )
        else
            null
    }
}
