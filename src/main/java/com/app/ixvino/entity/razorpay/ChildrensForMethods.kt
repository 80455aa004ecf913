package com.app.sugarcosmetics.entity.razorpay

data class ChildrensForMethods(
    var bankTitle: String? = null,
    var bankKey: String? = null,
    var walletKey: String = "",
    var appName: String? = null,
    var iconBase64: String? = null,
    var network: String? = null,
    var last4: String? = null
)
