package com.app.sugarcosmetics.entity.collection

/**
 * A banner on top of a collection, with an optional countdown.
 */
class Banner(
    val src: String? = null,
    val handle: String? = null,
    val isTimerEnable: Int? = null,
    val offerText: String? = null,
    val startTime: String? = null,
    val endTime: String? = null
)
