/*
 * Holds a card's network and last4 values, both nullable strings.
 */
package com.app.sugarcosmetics.entity.razorpay

class Card(
    var network: String? = null,
    var last4: String? = null
)
