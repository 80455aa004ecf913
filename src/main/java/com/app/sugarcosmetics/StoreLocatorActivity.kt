package com.app.sugarcosmetics

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

/**
 * The store locator page of the web site, opened from "stores." and "apps/store-locator" links.
 * It is a SugarWebViewActivity whose page may ask for the device location to list nearby stores.
 */
class StoreLocatorActivity : SugarWebViewActivity() {

    override fun createChromeClient(): WebChromeClient {
        val base = super.createChromeClient()
        return object : WebChromeClient() {
            override fun onProgressChanged(view: android.webkit.WebView, newProgress: Int) {
                base.onProgressChanged(view, newProgress)
            }

            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                callback?.invoke(origin, true, false)
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        webView.settings.setGeolocationEnabled(true)
    }
}
