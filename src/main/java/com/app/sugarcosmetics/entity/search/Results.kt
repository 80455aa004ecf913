package com.app.sugarcosmetics.entity.search

import com.app.sugarcosmetics.entity.collection.Rating
import com.app.sugarcosmetics.entity.home.Image

data class Results(
    var id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    var tags: String? = null,
    var variants: ArrayList<Variants>? = null,
    var isWishlisted: Boolean? = null,
    /**
     * Set on the client once the customer asked to be told when the product is back.
     */
    var isNotify: Boolean? = null,
    var image: Image? = null,
    var rating: Rating? = null
)
