/*
 * An empty subclass of SugarRequest, with no fields or methods of its own.
 */
package com.app.sugarcosmetics.entity.wishlist_v2

import com.app.sugarcosmetics.sugar_customs.SugarRequest

class WishListSingleProduct : SugarRequest()
