/*
 * Shows chat messages in a RecyclerView with one of three row layouts. The layout is chosen from
 * each message's user type and, for moderators, whether a reply is attached. getItemViewType
 * returns the layout resource id itself as the view type. onCreateViewHolder inflates the matching
 * data binding, and onBindViewHolder pushes the message into it. ListAdapter uses ChatDiffUtil to
 * work out row changes when a new list is submitted.
 */
package com.velsalin.fireworklibrary.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velsalin.fireworklibrary.R
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.databinding.FwHostMessageItemBinding
import com.velsalin.fireworklibrary.databinding.FwMessageItemBinding
import com.velsalin.fireworklibrary.databinding.FwModeratorReplyItemBinding
import java.util.Locale

class ChatAdapter :
    ListAdapter<ChatMessage, RecyclerView.ViewHolder>(ChatDiffUtil()) {

    /**
     * Comparison ignores case through Locale.ROOT, and branch order matters. For example,
     * "Moderator" with a null reply gets the host layout, while a moderator message with a reply
     * gets the reply layout. Unknown types fall back to the viewer layout.
     */
    override fun getItemViewType(position: Int): Int {
        val message = getItem(position)

        return when {
            message.userType.lowercase(Locale.ROOT) == "viewer" -> R.layout.fw_message_item
            message.userType.lowercase(Locale.ROOT) == "moderator" && message.reply == null -> R.layout.fw_host_message_item
            message.userType.lowercase(Locale.ROOT) == "moderator" -> R.layout.fw_moderator_reply_item
            message.userType.lowercase(Locale.ROOT) == "host" -> R.layout.fw_host_message_item
            else -> R.layout.fw_message_item
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The host layout id lands in else, so hosts and moderators without a reply share
        // HostMessageViewHolder.
        return when (viewType) {
            R.layout.fw_message_item -> {
                val binding = FwMessageItemBinding
                    .inflate(
                        inflater,
                        parent,
                        false
                    )
                MessageViewHolder(binding)
            }

            R.layout.fw_moderator_reply_item -> {
                val binding = FwModeratorReplyItemBinding
                    .inflate(
                        inflater,
                        parent,
                        false
                    )
                ModeratorMessageViewHolder(binding)
            }

            else -> {
                val binding = FwHostMessageItemBinding
                    .inflate(
                        inflater,
                        parent, false
                    )
                HostMessageViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position)
        when (holder) {
            is MessageViewHolder -> {
                holder.binding.chatMessage = message
                // Applies the binding now instead of on the next frame, so a recycled row does not
                // briefly show its previous message.
                holder.binding.executePendingBindings()
            }

            is HostMessageViewHolder -> {
                holder.binding.chatMessage = message
                holder.binding.executePendingBindings()
            }

            is ModeratorMessageViewHolder -> {
                holder.binding.chatMessage = message
                holder.binding.executePendingBindings()
            }
        }
    }

    /**
     * The binding is kept public so onBindViewHolder can set chatMessage on it.
     */
    inner class MessageViewHolder(val binding: FwMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HostMessageViewHolder(val binding: FwHostMessageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ModeratorMessageViewHolder(val binding: FwModeratorReplyItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
