package com.app.sugarcosmetics.entity.addtocart

import com.app.sugarcosmetics.sugar_customs.SugarRequest

/**
 * Body of v2/cartCount and v2/getCart: the session's customer_id and device_id.
 */
class CartQuantity : SugarRequest()
