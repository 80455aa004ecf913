/*
 * Holds one product as Gson decodes it from JSON, binding each property to the snake_case key in
 * its SerializedName annotation. Images and sellable units arrive as nested ProductImageDto and
 * ProductUnitDto lists.
 */
package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these properties by reflection without running this constructor, so a key missing from
 * the JSON leaves even non-nullable properties unset: name would be null and businessStoreId would
 * be 0.
 */
data class ProductDto(
		@SerializedName("business_store_id") var businessStoreId : Int,
		@SerializedName("business_store_name") var businessStoreName : String,
		@SerializedName("payment_settings") var paymentSettings : PaymentSettingDto?,
		@SerializedName("product_currency") var currency : String,
		@SerializedName("product_currency_symbol") var currencySymbol : String,
		@SerializedName("product_description") var description : String?,
		@SerializedName("product_ext_id") var extId : String,
		@SerializedName("id") var id : String,
		@SerializedName("product_name") var name : String,
		@SerializedName("product_images") var productImages : List<ProductImageDto>,
		@SerializedName("product_options") var productOptions : List<String>,
		@SerializedName("product_shipping") var productShipping : String?,
		@SerializedName("vendor_id") var vendorId : String,
		@SerializedName("vendor_name") var vendorName : String,
		@SerializedName("product_units") var productUnits : List<ProductUnitDto>
)
