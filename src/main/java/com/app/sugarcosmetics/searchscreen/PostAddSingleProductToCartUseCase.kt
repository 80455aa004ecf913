package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.entity.addtocart.SingleProduct

import app.product.network.SingleProductAddToCartFetcher

/**
 * Adds one product to the bag; a success carries the new bag quantity.
 */
class PostAddSingleProductToCartUseCase {
    fun execute(singleProduct: SingleProduct): LiveData<BaseResponseBody> {
        return SingleProductAddToCartFetcher().request(singleProduct)
            .successBody { BaseResponseBody(it, it.bag_quantity?.toDouble()) }
    }
}
