/*
 * Wraps one stream's channel from chatService. connect joins it, subscribes to a fixed list of
 * event names, and queues each incoming message, plus the join reply, on an unbounded channel that
 * receiveEvents returns. send pushes on the joined channel, and disconnect leaves it and closes
 * the queue. Both fields are set together at the end of connect and cleared together in
 * disconnect. So before connect, after disconnect, or when joinStream returns null, send does
 * nothing and receiveEvents returns null.
 */
package com.velsalin.fireworklibrary.chat

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * The chat socket of one live stream over [ChatService]: connect joins the stream's channel and
 * forwards every chat event on it, with its payload, to the channel that [receiveEvents] returns.
 */
class ChatWebsocketSource(
    private val chatService: ChatService,
    private val streamId: String
) : WebsocketSourceInterface {

    private var streamChannel: org.phoenixframework.Channel? = null
    private var events: Channel<SocketEvent>? = null

    @Suppress("UNCHECKED_CAST")
    override fun connect() {
        val channel = chatService.joinStream(streamId, "") ?: return
        // UNLIMITED capacity means trySend from the socket callbacks is never refused for lack of
        // room; events wait until a collector reads them.
        val received = Channel<SocketEvent>(Channel.UNLIMITED)
        for (event in EVENTS) {
            channel.on(event) { message ->
                received.trySend(SocketEvent(message.event, message.payload as Map<String, Any>))
            }
        }
        // The handlers are registered before join, so no event arriving right after joining is
        // missed.
        channel.join(JOIN_TIMEOUT_MS)
            .receive("ok") { message ->
                // The join reply carries the name the server gave this viewer.
                val response = message.payload["response"] as? Map<String, Any>
                received.trySend(SocketEvent("join_reply", response ?: message.payload as Map<String, Any>))
            }
        streamChannel = channel
        events = received
    }

    override fun disconnect() {
        // The queue is closed after leaving, so a collector's loop ends instead of waiting for
        // events that can no longer come.
        streamChannel?.leave(JOIN_TIMEOUT_MS)
        streamChannel = null
        events?.close()
        events = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun send(event: String, payload: Map<String, Any?>) {
        streamChannel?.push(event, payload as Map<String, Any>, JOIN_TIMEOUT_MS)
    }

    override fun receiveEvents(): ReceiveChannel<SocketEvent>? = events

    companion object {
        private const val JOIN_TIMEOUT_MS = 10_000L

        private val EVENTS = listOf(
            "message", "join_batch", "heart_batch", "highlight_entity", "unhighlight_entity",
            "update_username_ok", "update_username_error", "start_live_stream", "pause_live_stream",
            "resume_live_stream", "complete_live_stream", "pin_message", "unpin_message",
            "enable_entity", "disable_entity"
        )
    }
}
