/*
 * Picks Paytm merchant settings and the Paytm payment gateway service from the environment name
 * that ApiClient reports. Both getters recompute on each access and match only "qa", "dev" and
 * "prod". "qa" gets the same values as "prod".
 */
package app.order.payment

import app.network.ApiClient
import com.paytm.pgsdk.PaytmPGService

object PaymentConfig {

    // Paytm merchant settings for the current build environment
    val paytmConfig: PaytmObject
        get() {
            // This is a lateinit local. If the environment matches none of the three branches, the
            // return below throws UninitializedPropertyAccessException instead of returning null.
            lateinit var paytmObject: PaytmObject
            when (ApiClient.getEnvironment()) {

                "qa" -> paytmObject = PaytmObject(
                    "PAYTM_PROD_MERCHANT_ID",
                    "WEBPROD",
                    "Retail92",
                    "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="
                )

                "dev" -> paytmObject = PaytmObject(
                    "PAYTM_STAGING_MERCHANT_ID",
                    "WEBSTAGING",
                    "Retail",
                    "https://securegw-stage.paytm.in/theia/paytmCallback?ORDER_ID="
                )

                "prod" -> paytmObject = PaytmObject(
                    "PAYTM_PROD_MERCHANT_ID",
                    "WEBPROD",
                    "Retail92",
                    "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="
                )
            }
            return paytmObject
        }

    val paymentPGService: PaytmPGService
        get() {
            // The same rule holds here: an unmatched environment makes the return throw. Only
            // "dev" selects the staging service.
            lateinit var paymentPGService: PaytmPGService
            when (ApiClient.getEnvironment()) {

                "qa" -> paymentPGService = PaytmPGService.getProductionService()
                "dev" -> paymentPGService = PaytmPGService.getStagingService()
                "prod" -> paymentPGService = PaytmPGService.getProductionService()
            }
            return paymentPGService
        }
}
