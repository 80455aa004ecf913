/*
 * Builds any requested ViewModel by reflection through a public constructor taking one
 * ChatRepository; a class without one makes getConstructor throw NoSuchMethodException.
 */
package com.velsalin.fireworklibrary.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velsalin.fireworklibrary.chat.data.ChatRepository

@Suppress("UNCHECKED_CAST")
class ChatViewModelFactory(
    private val chatRepository: ChatRepository
): ViewModelProvider.Factory {
    override fun <T : ViewModel > create(modelClass: Class<T>): T {
        return modelClass.getConstructor(ChatRepository::class.java)
            .newInstance(chatRepository)
    }

}
