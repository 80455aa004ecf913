package com.velsalin.fireworklibrary.baya

import android.app.Activity

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.velsalin.fireworklibrary.data.Product
import com.velsalin.fireworklibrary.models.Event

object Baya {

    private val _itemCount = MutableLiveData(0)
    /**
     * itemCount is a var. Assigning a new object leaves _itemCount behind, and CartViewModel only
     * sees whatever itemCount holds when it is constructed.
     */
    var itemCount: MutableLiveData<Int> = _itemCount

    /**
     * The custom cart is on by default.
     */
    private val _useCustomCart = MutableLiveData(true)
    val useCustomCart: MutableLiveData<Boolean> = _useCustomCart

    private val _updateCartStatus = MutableLiveData<UpdateCartStatus>()
    val updateCartStatus: MutableLiveData<UpdateCartStatus> = _updateCartStatus

    /**
     * Each CartViewModel follows this value, but acts only on Error or Success whose unitId
     * matches its own pending item.
     */
    fun postUpdateCartStatus(status: UpdateCartStatus) {
        _updateCartStatus.value = status
    }

    /**
     * the publisher implements these interfaces to be able to set a custom cart.
     */
    interface ProductInterface {
        /**
         * Expects product list for a video coming from a desired source
         */
        fun setProducts(videoId: String, products: List<Product>)

        /**
         * Lets the library check if a product is available: the publisher may show the product of
         * the unit's page link itself, and returns true when it has.
         */
        fun isProductAvailable(productId: String, unitId: String, shareUri: String): Boolean
    }

    interface CartInterface {
        fun openCart(activity: Activity)

        fun addToCart(activity: Activity, productId: String, unitId: String, qty: Int)
    }

    fun setUseCustomCart(useCustomCart: Boolean) {
        this._useCustomCart.value = useCustomCart
    }

    /**
     * Both stay null until the publisher sets them. When cartInterface is null, a tap on
     * add-to-cart makes no cart call but still ends in the 4 s timeout error.
     */
    var productInterface: ProductInterface? = null
    var cartInterface: CartInterface? = null

    /**
     * This count is kept apart from itemCount and is never synced with it here.
     */
    var itemsInCart: Int = 0
    private val _updateVideoProducts = MediatorLiveData<Event<String>>()
    val updateVideoProducts: MediatorLiveData<Event<String>> = _updateVideoProducts
}
