/*
 * Compares wishlist entries for RecyclerView diffing.
 */
package e.d.a.wishlist

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

class WishListDiffCallback : DiffUtil.ItemCallback<GetWishListResponseBody>() {
    override fun areContentsTheSame(oldItem: GetWishListResponseBody, newItem: GetWishListResponseBody): Boolean {
        return oldItem == newItem
    }

    /**
     * Items match by their first variant's id. Two items with null variants both give null and so
     * count as the same item. A non-null variants list must hold at least one entry.
     */
    override fun areItemsTheSame(oldItem: GetWishListResponseBody, newItem: GetWishListResponseBody): Boolean {
        return oldItem.variants?.get(0)?.id == newItem.variants?.get(0)?.id
    }
}
