/*
 * Gson model of a pinned chat message's text, which may be null.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

data class PinnedMessageDto(
		@SerializedName("message") var message : String?
)
