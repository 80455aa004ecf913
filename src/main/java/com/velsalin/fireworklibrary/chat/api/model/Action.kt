package com.velsalin.fireworklibrary.chat.api.model

import com.google.gson.annotations.SerializedName

/**
 * A host action at a time (seconds from the stream's start): pin or unpin a message, highlight
 * or unhighlight a product.
 */
data class Action(
    @SerializedName("time") val time: Double,
    @SerializedName("type") val type: String,
    @SerializedName("payload") val payload: ActionPayload
)

data class ActionPayload(
    @SerializedName("message") val message: String?,
    @SerializedName("entity_id") val entityId: String
)
