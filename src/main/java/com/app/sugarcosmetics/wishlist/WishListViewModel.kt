package com.app.sugarcosmetics.wishlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponse
import com.app.sugarcosmetics.sugar_customs.SugarRequest

import e.d.a.wishlist.GetWishListRepository

/**
 * The customer's wishlist. Each fetch starts a new request and returns its own LiveData.
 */
class WishListViewModel : ViewModel() {
    private val getWishListRepository by lazy { GetWishListRepository() }

    fun fetchWishList(request: SugarRequest): LiveData<GetWishListResponse> {
        return getWishListRepository.request(request)
    }
}
