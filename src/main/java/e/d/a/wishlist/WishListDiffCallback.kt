package e.d.a.wishlist

import c.y.a.c0
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

class WishListDiffCallback : c0<GetWishListResponseBody>() {
    /**
     * Full equality of the two items.
     */
    override fun a(oldItem: GetWishListResponseBody, newItem: GetWishListResponseBody): Boolean {
        return oldItem == newItem
    }

    /**
     * Matches on the first variant's id. Two items both lacking variants compare equal, because
     * null == null.
     */
    override fun b(oldItem: GetWishListResponseBody, newItem: GetWishListResponseBody): Boolean {
        return oldItem.variants?.get(0)?.id == newItem.variants?.get(0)?.id
    }
}
