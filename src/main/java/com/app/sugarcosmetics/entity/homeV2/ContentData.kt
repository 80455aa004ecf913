package com.app.sugarcosmetics.entity.homeV2

/**
 * One item of a home section: a banner, a link or a product.
 */
class ContentData(
    var id: String? = null,
    var title: String? = null,
    var handle: String? = null,
    var mediaUrl: String? = null,
    var mediaText: String? = null,
    var contentType: Int? = null,
    var redirectUrl: String? = null,
    var webViewTitle: String? = null,
    var isTimerEnable: Int? = null,
    var offerText: String? = null,
    var startTime: String? = null,
    var endTime: String? = null,
    var product_json: com.app.sugarcosmetics.entity.home.Product? = null
)
