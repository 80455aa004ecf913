package com.velsalin.fireworklibrary.data.model

import com.google.gson.annotations.SerializedName

/**
 * A chat message of a live stream; elapsedTime is its time in seconds from the stream's start.
 */
data class ChatMessage(
    @SerializedName("id") val id: String,
    @SerializedName("elapsed_time") val elapsedTime: Double,
    @SerializedName("username") val username: String,
    @SerializedName("user_type") val userType: String,
    @SerializedName("text") val text: String,
    @SerializedName("reply") val reply: Reply?
)
