package com.velsalin.fireworklibrary.chat.api.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a live stream's past host actions (pins, highlights).
 */
data class Actions(
    @SerializedName("items") val items: List<Action>,
    @SerializedName("next_page") val nextPage: NextPage?
)
