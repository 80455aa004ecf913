/*
 * Forwards each call unchanged to the injected ChatApi without catching anything, so network and
 * decoding exceptions reach the caller.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.chat.api.model.Actions
import com.velsalin.fireworklibrary.chat.api.model.ChatMessages

class ChatRemoteDataSourceHelper(@JvmField val chatApi: ChatApi) : ChatRemoteDataSource {
    override suspend fun getChats(livestreamId: String, since: Double): ChatMessages {
        return chatApi.getChats(livestreamId, since)
    }

    override suspend fun getActions(livestreamId: String, since: Double): Actions {
        return chatApi.getActions(livestreamId, since)
    }
}
