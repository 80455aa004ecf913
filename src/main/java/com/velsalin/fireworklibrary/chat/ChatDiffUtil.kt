/*
 * Tells ListAdapter that two messages are the same row when their ids match, and unchanged only
 * when equals holds.
 */
package com.velsalin.fireworklibrary.chat

import androidx.recyclerview.widget.DiffUtil
import com.velsalin.fireworklibrary.data.model.ChatMessage

class ChatDiffUtil : DiffUtil.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage) =
        oldItem == newItem
}
