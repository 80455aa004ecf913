package com.velsalin.fireworklibrary.chat.data

import com.velsalin.fireworklibrary.ServiceLocator
import com.velsalin.fireworklibrary.api.ChatRemoteDataSourceHelper
import com.velsalin.fireworklibrary.api.RetrofitImplProvider
import com.velsalin.fireworklibrary.chat.ChatWebsocketSource
import com.velsalin.fireworklibrary.livestream.data.LivestreamRepositoryImpl
import com.velsalin.fireworklibrary.utils.Util

/**
 * The chat of one live stream: its socket through the shared chat service, and its past messages
 * and actions from the chat API.
 */
fun createChatRepository(livestreamId: String): ChatRepository {
    return ChatRepositoryImpl(
        ChatWebsocketSource(ServiceLocator.getOrCreateChatService(), livestreamId),
        ChatRemoteDataSourceHelper(RetrofitImplProvider.provideChatApi("${Util.getBaseUrl()}/")),
        livestreamId
    )
}

fun createLivestreamRepository(livestreamId: String): LivestreamRepositoryImpl {
    return LivestreamRepositoryImpl(
        RetrofitImplProvider.provideLivestreamApi("${Util.getBaseUrl()}/"),
        livestreamId
    )
}
