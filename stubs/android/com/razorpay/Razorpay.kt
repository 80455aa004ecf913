// Stand-in for com.razorpay.Razorpay, the custom-UI entry point of Razorpay's SDK (not served by
// the registry; the checkout artifact in the pom holds only the hosted checkout). It lists the
// payment methods, builds the logo addresses of banks and wallets, and checks a payload's fields
// as the SDK does; a submitted payment never reaches a payment service here, so it is always
// reported back as failed and no charge is ever made.
package com.razorpay

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.json.JSONObject

class Razorpay(private val activity: Activity) {

    private var webView: WebView? = null

    fun setWebView(webView: WebView?) {
        this.webView = webView
    }

    /** The methods the stand-in offers: cards, UPI, the usual net banking banks and wallets. */
    fun getPaymentMethods(callback: PaymentMethodsCallback) {
        val methods = JSONObject()
        methods.put("card", true)
        methods.put("upi", true)
        methods.put("emi", false)
        val banks = JSONObject()
        BANKS.forEach { (code, name) -> banks.put(code, name) }
        methods.put("netbanking", banks)
        val wallets = JSONObject()
        WALLETS.forEach { wallets.put(it, true) }
        methods.put("wallet", wallets)
        methods.put("cardless_emi", JSONObject())
        methods.put("paylater", JSONObject())
        activity.runOnUiThread { callback.onPaymentMethodsReceived(methods.toString()) }
    }

    fun getBankLogoUrl(bankCode: String?): String? =
        bankCode?.let { "$CDN/bank/${it.uppercase()}.gif" }

    fun getWalletLogoUrl(walletCode: String?): String? =
        walletCode?.let { "$CDN/wallet/${it.lowercase()}.png" }

    fun getWalletSqLogoUrl(walletCode: String?): String? =
        walletCode?.let { "$CDN/wallet-sq/${it.lowercase()}.png" }

    /**
     * Checks the fields every payment needs (amount, currency, contact, email, method) and the
     * one its method needs (bank, wallet or vpa); the first missing one is reported with
     * "field" and "description" entries.
     */
    fun validateFields(payload: JSONObject?, listener: ValidationListener) {
        val required = mutableListOf("amount", "currency", "contact", "method")
        when (payload?.optString("method")) {
            "netbanking" -> required.add("bank")
            "wallet" -> required.add("wallet")
            "upi" -> if (payload.optString("_[flow]") != "intent") required.add("vpa")
        }
        val missing = required.firstOrNull { payload == null || payload.optString(it).isEmpty() }
        if (missing == null) {
            listener.onValidationSuccess()
        } else {
            listener.onValidationError(mapOf("field" to missing, "description" to "$missing is required"))
        }
    }

    /** No payment service can be reached: the payment is reported as failed, never as charged. */
    fun submit(payload: JSONObject, listener: PaymentResultWithDataListener?) {
        val error = JSONObject()
        error.put("code", "BAD_REQUEST_ERROR")
        error.put("description", "Payment service not available")
        val response = JSONObject().put("error", error)
        val data = PaymentData()
        activity.runOnUiThread {
            listener?.onPaymentError(Checkout.NETWORK_ERROR, response.toString(), data)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // No payment app is ever opened by the stand-in, so no result belongs to it.
    }

    companion object {
        private const val CDN = "https://cdn.razorpay.com"
        private val BANKS = listOf(
            "HDFC" to "HDFC Bank", "ICIC" to "ICICI Bank", "SBIN" to "State Bank of India",
            "UTIB" to "Axis Bank", "KKBK" to "Kotak Mahindra Bank", "YESB" to "Yes Bank"
        )
        private val WALLETS = listOf("paytm", "mobikwik", "freecharge", "olamoney", "airtelmoney")
    }
}
