package com.app.sugarcosmetics.entity

/**
 * One row of the account menu: icon drawable and title.
 */
class CustomerDetails(
    var ic_image: Int? = null,
    var detail_title: String? = null
)
