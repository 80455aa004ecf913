package com.velsalin.fireworklibrary.chat

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * The live stream's chat socket as the chat repository sees it: events go out by name with a
 * payload, and come back as [SocketEvent]s on a channel (null while there is no connection).
 */
interface WebsocketSourceInterface {
    fun connect()

    fun disconnect()

    fun send(event: String, payload: Map<String, Any?>)

    fun receiveEvents(): ReceiveChannel<SocketEvent>?
}

/**
 * One event received on the socket: its name (message, join_reply, heart_batch, ...) and payload.
 */
data class SocketEvent(
    val type: String,
    val payload: Map<String, Any>?
)
