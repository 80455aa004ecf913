package com.velsalin.fireworklibrary.livestream.api.model

import com.google.gson.annotations.SerializedName

/**
 * How a product's store takes payment.
 */
data class PaymentSettingDto(
		@SerializedName("payment_type") var paymentType : String?,
		@SerializedName("payment_url") var paymentUrl : String?
)
