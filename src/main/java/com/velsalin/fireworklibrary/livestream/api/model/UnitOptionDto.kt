package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * One option value of a product unit, e.g. size M.
 */
data class UnitOptionDto(
		@SerializedName("name") var name : String,
		@SerializedName("value") var value : String
)
