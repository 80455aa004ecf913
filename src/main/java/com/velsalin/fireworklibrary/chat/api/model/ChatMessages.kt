package com.velsalin.fireworklibrary.chat.api.model

import com.google.gson.annotations.SerializedName
import com.velsalin.fireworklibrary.data.model.ChatMessage

/**
 * One page of a live stream's past chat messages.
 */
data class ChatMessages(
    @SerializedName("items") val items: List<ChatMessage>,
    @SerializedName("next_page") val nextPage: NextPage?
)
