/*
 * Carries one live stream replay record as Gson reads it. The timestamps stay raw strings, and
 * endedAt is filled from the updated_at key.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

data class ReplayDto(
	@SerializedName("id")
	var id: String,
	@SerializedName("inserted_at")
	var insertedAt: String,
	@SerializedName("is_primary")
	var isPrimary: Boolean,
	@SerializedName("live_stream_id")
	var livestreamId: String,
	@SerializedName("name")
	var name: String?,
	@SerializedName("skips_to")
	var skipsTo: String?,
	@SerializedName("started_at")
	var startedAt: String,
	@SerializedName("updated_at")
	var endedAt: String,
	@SerializedName("url")
	var url: String?,
)
