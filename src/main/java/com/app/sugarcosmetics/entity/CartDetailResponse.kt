package com.app.sugarcosmetics.entity

import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Cart returned by every cart call (get, update, remove, coupons, gift with purchase).
 */
class CartDetailResponse(
    var resbody: Cart? = null
) : SugarResponse()
