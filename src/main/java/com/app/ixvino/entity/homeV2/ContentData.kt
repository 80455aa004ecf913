package com.app.sugarcosmetics.entity.homeV2

/**
 * One item of a home section: a banner, a link or a product.
 */
class ContentData(
    val id: String? = null,
    val title: String? = null,
    val handle: String? = null,
    val mediaUrl: String? = null,
    val mediaText: String? = null,
    val contentType: Int? = null,
    val redirectUrl: String? = null,
    val webViewTitle: String? = null,
    val isTimerEnable: Int? = null,
    val offerText: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val product_json: com.app.sugarcosmetics.entity.home.Product? = null
)
