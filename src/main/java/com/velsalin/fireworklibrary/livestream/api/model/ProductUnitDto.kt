/*
 * Describes one purchasable unit of a product decoded by Gson. It keeps its price both as a number
 * and as a ready-made string, lists its options, and links back to its product and image ids.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * optionMap has no SerializedName annotation, so by default Gson looks for a JSON key spelled
 * exactly optionMap.
 */
data class ProductUnitDto(
		@SerializedName("image_ext_id") var imageExtId : String?,
		@SerializedName("image_id") var imageId : Int,
		@SerializedName("product_ext_id") var productExtId : String,
		@SerializedName("product_id") var productId : String,
		@SerializedName("unit_ext_id") var unitExtId : String,
		@SerializedName("id") var unitId : String,
		@SerializedName("unit_name") var unitName : String,
		@SerializedName("unit_position") var unitPosition : Int,
		@SerializedName("unit_price") var unitPrice : Double,
		@SerializedName("unit_price_string") var unitPriceString : String,
		@SerializedName("unit_url") var unitUrl : String,
		@SerializedName("unit_options_v2") var unitOptions : List<UnitOptionDto>,
		var optionMap : HashMap<String, String>
)
