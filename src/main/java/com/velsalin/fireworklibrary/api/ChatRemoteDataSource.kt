/*
 * Suspending contract for fetching a live stream's actions and chat messages, each call taking a
 * stream id and a since value.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.chat.api.model.Actions
import com.velsalin.fireworklibrary.chat.api.model.ChatMessages

interface ChatRemoteDataSource {
    suspend fun getActions(livestreamId: String, since: Double) : Actions
    suspend fun getChats(livestreamId: String, since: Double) : ChatMessages
}
