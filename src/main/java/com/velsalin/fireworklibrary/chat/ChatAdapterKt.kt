/*
 * Binding adapter for message_sender_icon: the exact string "host" shows the host icon, and any
 * other value shows the moderator icon.
 */
@file:JvmName("ChatAdapterKt")

package com.velsalin.fireworklibrary.chat

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.velsalin.fireworklibrary.R

@BindingAdapter("message_sender_icon")
fun setSenderIcon(
    icon: ImageView,
    url: String
) {
    return if (url == "host")
        icon.setImageResource(R.drawable.fw_host_chat_icon)
    else
        icon.setImageResource(R.drawable.fw_moderator_icon)
}
