package com.app.sugarcosmetics.entity

/**
 * One row of the account menu: icon drawable and title.
 */
class CustomerDetails(
    val ic_image: Int? = null,
    val detail_title: String? = null
)
