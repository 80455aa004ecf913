/*
 * Holds one wishlist product's fields, its image and its variants; each property is nullable and
 * defaults to null.
 */
package com.app.sugarcosmetics.entity.wishlist

import com.app.sugarcosmetics.entity.home.Image
import com.app.sugarcosmetics.entity.wishlist_v2.Variants

class GetWishListResponseBody(
    var id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    var product_type: String? = null,
    var tags: String? = null,
    var sugar_type: Int? = null,
    var image: Image? = null,
    var variants: ArrayList<Variants>? = null
)
