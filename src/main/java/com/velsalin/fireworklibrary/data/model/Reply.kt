package com.velsalin.fireworklibrary.data.model

import com.google.gson.annotations.SerializedName

/**
 * The message a chat message answers.
 */
data class Reply(
    @SerializedName("message_id") val messageId: String,
    @SerializedName("text") val text: String,
    @SerializedName("username") val username: String
)
