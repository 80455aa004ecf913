/*
 * One cancellation reason: an id paired with its text.
 */
package com.app.sugarcosmetics.entity.orders

class Reason(
    var reason_id: Int? = null,
    var cancellationReason: String? = null
)
