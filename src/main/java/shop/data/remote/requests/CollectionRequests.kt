package shop.data.remote.requests

/**
 * The requests a collection screen runs again after a change: the bag count, the wishlist state
 * of its products, and the action picked from a product's click (add to bag, notify me, ...).
 * The collection handlers (com.app.ixvino.collections) start them through this.
 */
interface CollectionRequests {
    fun refreshCart()

    fun refreshWishList()

    fun handleClickResult()
}
