package com.app.sugarcosmetics.entity.collection

/**
 * A banner on top of a collection, with an optional countdown.
 */
class Banner(
    var src: String? = null,
    var handle: String? = null,
    var isTimerEnable: Int? = null,
    var offerText: String? = null,
    var startTime: String? = null,
    var endTime: String? = null
)
