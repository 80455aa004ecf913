package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * A live stream as the live-stream API sends it.
 */
data class LivestreamDto(
		@SerializedName("id") var id : String,
		@SerializedName("chat_enabled") var chatEnabled : Boolean,
		@SerializedName("disabled_entities") var disabledEntities : List<EntityDto>?,
		@SerializedName("event_name") var eventName : String?,
		@SerializedName("host_username") var hostUserName : String?,
		@SerializedName("playback_url") var playbackUrl : String?,
		@SerializedName("highlighted_entity") var highlightedEntity : EntityDto?,
		@SerializedName("pinned_message") var pinnedMessage : PinnedMessageDto?,
		@SerializedName("insights") var insights : InsightsDto,
		@SerializedName("status") var status : String,
		@SerializedName("viewers_count_enabled") var viewersCountEnabled : Boolean,
		@SerializedName("web_share_url") var webShareUrl : String?,
		@SerializedName("replay") var replay : ReplayDto,
		@SerializedName("products") var products : List<ProductDto>
)
