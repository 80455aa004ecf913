/*
 * Hands out one WishListDiffCallback shared by every caller. That callback keeps no state, so a
 * single instance serves all lists.
 */
package e.d.a.wishlist

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

abstract class ItemDiffFactory {
    companion object{
        private val itemCallback : DiffUtil.ItemCallback<GetWishListResponseBody> = WishListDiffCallback()

        fun getDiffCallback() : DiffUtil.ItemCallback<GetWishListResponseBody>{
            return itemCallback
        }
    }
}
