package com.app.sugarcosmetics.homescreen

/**
 * A parent fragment that its child pages can ask to reload (e.g. the cart, after the wishlist
 * page hosted in it moved a product to the cart).
 */
interface IFragmentForCommunication {
    fun refresh()
}
