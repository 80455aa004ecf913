/*
 * States of a cart update: loading, or success or error with message and unit id.
 */
package com.velsalin.fireworklibrary.baya

sealed class UpdateCartStatus {
    data class Success(val message: String?, val unitId: String): UpdateCartStatus()
    data class Error(val errorMessage: String?, val unitId: String): UpdateCartStatus()
    object Loading: UpdateCartStatus()
}
