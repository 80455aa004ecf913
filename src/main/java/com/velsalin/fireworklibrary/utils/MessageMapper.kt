/*
 * Builds a ChatMessage from a raw key/value map, casting each field to its expected type; a
 * missing key or a value of another type throws at the cast.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.data.model.Reply

internal class MessageMapper : Mapper<Map<String, Any>, ChatMessage> {

    override fun map(input: Map<String, Any>): ChatMessage {

        // A missing reply key gives null and no reply; a present reply must hold message_id, text
        // and username strings.
        val reply = input["reply"] as Map<String, Any>?

        return ChatMessage(
            id = input["id"] as String,
            elapsedTime = input["elapsed_time"] as Double,
            username = input["username"] as String,
            userType = input["user_type"] as String,
            text = input["text"] as String,
            reply = reply?.let {
                Reply(
                    messageId = it["message_id"] as String,
                    text = it["text"] as String,
                    username = it["username"] as String
                )
            }
        )
    }
}
