/*
 * Status details of one order: its state, package status, payment flags, total price and a
 * message.
 */
package com.app.sugarcosmetics.entity.orders

class OrderStatusResbody(
    var orderId: Long? = null,
    var orderStatus: String? = null,
    var shippingPackagesStatus: String? = null,
    var cod: Boolean? = null,
    var giftCard: Boolean? = null,
    var orderTotalPrice: Double? = null,
    var message: String? = null
)
