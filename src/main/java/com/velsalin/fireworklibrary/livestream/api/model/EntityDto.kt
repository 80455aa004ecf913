/*
 * Gson model pairing an entity's type with its id.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

data class EntityDto(
		@SerializedName("entity_type") var entityType : String,
		@SerializedName("entity_id") var entityId : String
)
