package app.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

// Diff callback for the wish list adapter.
val wishListDiffCallback: DiffUtil.ItemCallback<GetWishListResponseBody> = WishListDiffCallback()
