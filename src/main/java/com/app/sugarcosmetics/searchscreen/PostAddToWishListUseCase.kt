/*
 * Adds a product to the wishlist. Only a success reaches the caller, as a BaseResponseBody without
 * a quantity.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.entity.wishlist.WishList

import e.d.a.wishlist.AddWishListRepository

class PostAddToWishListUseCase {
    fun execute(wishList: WishList?): LiveData<BaseResponseBody> {
        return AddWishListRepository().request(wishList).successBody { BaseResponseBody(it) }
    }
}
