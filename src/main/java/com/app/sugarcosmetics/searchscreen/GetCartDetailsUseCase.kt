package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.entity.addtocart.CartQuantity

import app.requests.GetCartDetailRequest

/**
 * Reads the bag; a success carries the number of items in it (the sum of the products'
 * quantities).
 */
class GetCartDetailsUseCase {
    fun execute(cartQuantity: CartQuantity): LiveData<BaseResponseBody> {
        return GetCartDetailRequest().request(cartQuantity).successBody { response ->
            val products = response.resbody?.products
            BaseResponseBody(response, products?.sumOf { (it.quantity ?: 0).toDouble() } ?: 0.0)
        }
    }
}
