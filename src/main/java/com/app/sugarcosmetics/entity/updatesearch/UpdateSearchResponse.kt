package com.app.sugarcosmetics.entity.updatesearch

import com.app.sugarcosmetics.entity.wishlist.GetWishListResponseBody
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Response of search: what the search screen shows before anything is typed. Every part has an
 * empty default, so a part the server leaves out reads as empty.
 */
class UpdateSearchResponse(
    var data: UpdateSearchData = UpdateSearchData()
) : SugarResponse()

/**
 * The header (typed searches) and the middle (hot picks, wishlisted products) of the screen.
 */
class UpdateSearchData(
    var updateSearchScreenHeader: UpdateSearchScreenHeader = UpdateSearchScreenHeader(),
    var updateSearchScreenMiddle: UpdateSearchScreenMiddle = UpdateSearchScreenMiddle()
)

class UpdateSearchScreenHeader(
    var updateSearchTextSearches: UpdateSearchTextSearches = UpdateSearchTextSearches()
)

/**
 * Searches trending among all customers, and this customer's own recent searches.
 */
class UpdateSearchTextSearches(
    var trendingSearches: MutableList<TrendingSearches>? = null,
    var searchHistory: MutableList<String>? = null
)

class UpdateSearchScreenMiddle(
    var hot_picks_colection: HotPicksCollection = HotPicksCollection(),
    var wishlist_collection: WishlistCollection = WishlistCollection()
)

class HotPicksCollection(
    var products: ArrayList<HotPicks>? = null
)

class WishlistCollection(
    var get_wishlist_response: WishlistProductHandles? = WishlistProductHandles()
)

/**
 * The customer's wishlisted products (empty for a guest).
 */
class WishlistProductHandles(
    var wish_list_product_handles: ArrayList<GetWishListResponseBody>? = null
)
