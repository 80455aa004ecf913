/*
 * Returns wishlist entries under resbody, which is an empty list by default rather than null.
 */
package com.app.sugarcosmetics.entity.wishlist

import com.app.sugarcosmetics.sugar_customs.SugarResponse

class GetWishListResponse(
    var resbody: ArrayList<GetWishListResponseBody> = ArrayList()
) : SugarResponse()
