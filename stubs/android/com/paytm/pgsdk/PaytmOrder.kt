// Stand-in for com.paytm.pgsdk.PaytmOrder of the Paytm PG SDK (not served by the registry): the
// order parameters (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH, ...) handed to the payment service.
package com.paytm.pgsdk

class PaytmOrder(val requestParamMap: HashMap<String, String>)
