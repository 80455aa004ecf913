// Stand-in for com.paytm.pgsdk.PaytmPaymentTransactionCallback of the Paytm PG SDK (not served by
// the registry): how the payment service reports the outcome of a transaction.
package com.paytm.pgsdk

import android.os.Bundle

interface PaytmPaymentTransactionCallback {
    fun onTransactionResponse(inResponse: Bundle)
    fun networkNotAvailable()
    fun clientAuthenticationFailed(inErrorMessage: String)
    fun someUIErrorOccurred(inErrorMessage: String)
    fun onErrorLoadingWebPage(iniErrorCode: Int, inErrorMessage: String, inFailingUrl: String)
    fun onBackPressedCancelTransaction()
    fun onTransactionCancel(inErrorMessage: String, inResponse: Bundle)
}
