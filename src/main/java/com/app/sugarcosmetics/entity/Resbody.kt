package com.app.sugarcosmetics.entity

/**
 * Body of CartCountReponse: the number of items in the bag.
 */
class Resbody(
    val cartCount: Int? = null
)
