package com.app.sugarcosmetics.entity.search

data class Results(
    var id: Long? = null,
    var title: String? = null,
    var handle: String? = null,
    var tags: String? = null,
    var variants: ArrayList<Variants>? = null,
    var isWishlisted: Boolean? = null
)
