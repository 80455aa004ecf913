/*
 * A chosen product and unit with a quantity, defaulting to one.
 */
package com.velsalin.fireworklibrary.baya

data class PurchasedProduct(val productId: String, val unitId: String, val quantity: Int = 1, val unitUrl: String? = null)
