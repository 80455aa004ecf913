/*
 * Pairs an id and a token string with an optional Card of network and last4.
 */
package com.app.sugarcosmetics.entity.razorpay

class Items(
    var id: String? = null,
    var token: String? = null,
    var card: Card? = null
)
