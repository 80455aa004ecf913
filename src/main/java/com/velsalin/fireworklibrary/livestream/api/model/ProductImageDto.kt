/*
 * Describes one product image decoded by Gson, linking the image source to the units it shows
 * through the unitIds and unitExtIds lists.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

data class ProductImageDto(
		@SerializedName("image_ext_id") var imageExtId  : String,
		@SerializedName("id") var imageId : String,
		@SerializedName("image_position") var imagePosition : Int,
		@SerializedName("image_src") var imageSource : String,
		@SerializedName("unit_identifiers") var unitIdentifiers : String?,
		@SerializedName("unit_ext_ids") var unitExtIds : List<String>,
		@SerializedName("unit_ids") var unitIds : List<String>
)
