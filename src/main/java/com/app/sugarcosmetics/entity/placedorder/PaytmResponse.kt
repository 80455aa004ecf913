package com.app.sugarcosmetics.entity.placedorder

/**
 * The transaction response of the Paytm gateway, one field per response parameter (the names are
 * the gateway's keys); it is sent on to the server for checksum verification.
 */
class PaytmResponse(
    var ORDERID: String? = null,
    var MID: String? = null,
    var TXNID: String? = null,
    var TXNAMOUNT: String? = null,
    var PAYMENTMODE: String? = null,
    var CURRENCY: String? = null,
    var TXNDATE: String? = null,
    var STATUS: String? = null,
    var RESPCODE: String? = null,
    var RESPMSG: String? = null,
    var GATEWAYNAME: String? = null,
    var BANKTXNID: String? = null,
    var BANKNAME: String? = null,
    var CHECKSUMHASH: String? = null
)
