/*
 * A SugarRequest carrying a nullable product id and variant id, both null by default.
 */
package com.app.sugarcosmetics.entity.wishlist

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class WishList(
    var product_id: Long? = null,
    var variant_id: Long? = null
) : SugarRequest()
