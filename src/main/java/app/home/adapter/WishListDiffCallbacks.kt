package app.home.adapter

import c.y.a.c0
import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody

// Diff callback for the wish list adapter.
val wishListDiffCallback: c0<GetWishListResponseBody> = WishListDiffCallback()
