/*
 * A function object that builds a new ChatAdapter on each call.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.chat.ChatAdapter

object ChatAdapterFactory : () -> ChatAdapter {
    override fun invoke() = ChatAdapter()
}
