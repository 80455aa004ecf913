// Stand-in for com.paytm.pgsdk.PaytmPGService of the Paytm PG SDK (not served by the registry).
// Payment is a plain stand-in: no Paytm gateway can be reached from this build, so a transaction
// never charges anything and never reports a payment response. A transaction started without a
// complete order is refused as a UI error; any other is answered with networkNotAvailable.
package com.paytm.pgsdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class PaytmPGService private constructor(val gatewayUrl: String) {

    private var order: PaytmOrder? = null
    private var certificate: PaytmClientCertificate? = null

    /** Keeps the order (and optional certificate) for the next transaction. */
    @Synchronized
    fun initialize(order: PaytmOrder, certificate: PaytmClientCertificate?) {
        this.order = order
        this.certificate = certificate
    }

    /**
     * Starts the transaction of the initialized order. The outcome reaches [callback] on the main
     * thread, after this call returns, as with the real gateway page.
     */
    @Synchronized
    fun startPaymentTransaction(
        context: Context,
        hideHeader: Boolean,
        sendAllChecksumResponseParamsToPG: Boolean,
        callback: PaytmPaymentTransactionCallback
    ) {
        val params = order?.requestParamMap
        val missing = REQUIRED_PARAMS.filter { params?.get(it).isNullOrEmpty() }
        // Each order is used for one transaction only.
        order = null
        Handler(Looper.getMainLooper()).post {
            if (params == null) {
                callback.someUIErrorOccurred("Order is not initialized")
            } else if (missing.isNotEmpty()) {
                callback.someUIErrorOccurred("Missing order parameters: " + missing.joinToString())
            } else {
                callback.networkNotAvailable()
            }
        }
    }

    companion object {
        private val REQUIRED_PARAMS = listOf("MID", "ORDER_ID", "CUST_ID", "TXN_AMOUNT", "CHECKSUMHASH")

        private val production by lazy { PaytmPGService("https://securegw.paytm.in/theia/processTransaction") }
        private val staging by lazy { PaytmPGService("https://securegw-stage.paytm.in/theia/processTransaction") }

        @JvmStatic
        fun getProductionService(): PaytmPGService = production

        @JvmStatic
        fun getStagingService(): PaytmPGService = staging
    }
}
