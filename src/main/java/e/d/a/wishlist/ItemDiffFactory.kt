package e.d.a.wishlist

import c.y.a.c0
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

/**
 * Never instantiated; it only holds a companion.
 */
abstract class ItemDiffFactory {
    companion object{
        /**
         * WishListDiffCallback has no fields, so one instance is shared by every caller.
         */
        private val itemCallback : c0<GetWishListResponseBody> = WishListDiffCallback()

        fun getDiffCallback() : c0<GetWishListResponseBody>{
            return itemCallback
        }
    }
}
