/*
 * Holds a nullable list of Items, each an id, a token and a Card.
 */
package com.app.sugarcosmetics.entity.razorpay

class FetchCardResbody(
    var items: ArrayList<Items>? = null
)
