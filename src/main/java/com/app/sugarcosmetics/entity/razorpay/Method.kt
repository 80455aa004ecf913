/*
 * Groups ChildrensForMethods entries under an integer id and a title.
 */
package com.app.sugarcosmetics.entity.razorpay

class Method(
    var id: Int? = null,
    var title: String? = null,
    var list: ArrayList<ChildrensForMethods>? = null
)
