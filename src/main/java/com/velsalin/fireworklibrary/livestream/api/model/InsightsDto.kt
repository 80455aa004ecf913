/*
 * Gson model of a live stream's counters, each field read from its snake_case JSON key.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only the stream id is declared nullable; every counter is an Int.
 */
data class InsightsDto(
		@SerializedName("add_to_cart_count") var addToCartCount : Int,
		@SerializedName("current_viewer_count") var currentViewerCount : Int,
		@SerializedName("duration_in_minutes") var durationInMinutes : Int,
		@SerializedName("duration_in_seconds") var durationInSeconds : Int,
		@SerializedName("heart_count") var heartCount : Int,
		@SerializedName("messages_count") var messagesCount : Int,
		@SerializedName("live_stream_id") var livestreamId : String?,
		@SerializedName("peak_concurrent_viewers") var peakConcurrentViewers : Int,
		@SerializedName("number_of_shares") var numberOfShares : Int,
		@SerializedName("viewers_count") var viewersCount : Int
)
