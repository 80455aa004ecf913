package com.app.sugarcosmetics.entity.removeOOS

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/** Body of v2/removeMultipleProductsFromCart and addMultipleItemsToWishlist: the out-of-stock variants. */
class RemoveOOS(var variant_ids: ArrayList<Long>? = null) : SugarRequest()
