package com.velsalin.fireworklibrary.chat.api.model

import com.google.gson.annotations.SerializedName

/**
 * Where the next page of a live stream's messages or actions starts.
 */
data class NextPage(
    @SerializedName("since") val since: Double
)
