/*
 * Tells ListAdapter how to diff wish-list entries: entries are the same item when their first
 * variants share an id, and unchanged when they are equal by ==.
 */
package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

class WishListDiffCallback : DiffUtil.ItemCallback<GetWishListResponseBody>() {
    override fun areContentsTheSame(
      oldItem: GetWishListResponseBody,
      newItem: GetWishListResponseBody
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
      oldItem: GetWishListResponseBody,
      newItem: GetWishListResponseBody
    ): Boolean {
        return oldItem.variants?.get(0)?.id == newItem.variants?.get(0)?.id
    }

}
