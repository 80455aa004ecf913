package com.app.sugarcosmetics.entity

/**
 * Body of CartCountReponse: the number of items in the bag.
 */
class Resbody(
    var cartCount: Int? = null
)
