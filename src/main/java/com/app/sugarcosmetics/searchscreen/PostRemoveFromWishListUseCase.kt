/*
 * Removes a product from the wishlist through RemoveWishListRepository. Failed answers are
 * dropped, and a success arrives without a bag quantity.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.entity.wishlist.WishList

import e.d.a.wishlist.RemoveWishListRepository

class PostRemoveFromWishListUseCase {
    fun execute(wishList: WishList): LiveData<BaseResponseBody> {
        return RemoveWishListRepository().request(wishList).successBody { BaseResponseBody(it) }
    }
}
