/*
 * Configures a WebView for the page named in the extras and answers the SugarWebViewHandler
 * callbacks. A page start shows the progress bar. A page finish hides it and runs a script that
 * hides the site's own header and footer elements. Progress comes from the chrome client, which
 * subclasses may replace through createChromeClient, as StoreLocatorActivity does to add location
 * prompts. The back key steps through the page's history before leaving the screen, while the
 * toolbar's up arrow always closes it.
 */
package com.app.sugarcosmetics

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import app.support.SugarWebViewClient
import app.support.SugarWebViewHandler
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * Shows a page of the store's web site (blogs, policies, FAQs, videos) opened from a deep link.
 * The url and toolbar title come in the "url" and "title" extras that IntentFactory.createIntent
 * puts; links tapped inside the page go through the app's navigation (SugarWebViewClient).
 */
open class SugarWebViewActivity : SugarActivity(), SugarWebViewHandler {

    /**
     * Looked up on every read, so it is usable only after setContentView in onCreate; subclasses
     * touch it after calling super.onCreate.
     */
    protected val webView: WebView get() = findViewById(R.id.webView1)
    private val progressBar: ProgressBar get() = findViewById(R.id.progressBar)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web_view)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The share-url extra is the fallback; with neither extra nothing is loaded and the client
        // is given a null url.
        val url = intent?.getStringExtra("url") ?: intent?.getStringExtra(Constants.PRODUCT_SHARE_URL)
        toolbar.title = intent?.getStringExtra("title")

        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.domStorageEnabled = true
        // This activity goes in both as the context and as the SugarWebViewHandler that holds
        // onPageStarted and onPageFinished below.
        webView.webViewClient = SugarWebViewClient(this, url, this)
        webView.webChromeClient = createChromeClient()
        if (url != null) {
            webView.loadUrl(url)
        }
    }

    /**
     * An override has to pass onProgressChanged on to this client, or the progress bar stops
     * moving.
     */
    protected open fun createChromeClient(): WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            progressBar.progress = newProgress
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.visibility = View.GONE
        // The site's own header, banner and footer are hidden: the activity's toolbar replaces them.
        val classes = listOf(
            Constants.WebViewConstant.HEADER_BANNER_COLOR_SCHEME_LIGHT,
            Constants.WebViewConstant.MAIN_HEADER_HEADER_HAS_NO_BG_HEADER_BASE_ICONS_DESIGN_LINE_COLOR_SCHEME_DARK_COLOR_STICKY_DARK,
            Constants.WebViewConstant.TOPBAR_WRAPP_COLOR_SCHEME_DARK,
            Constants.WebViewConstant.FOOTER_CONTAINER_COLOR_SCHEME_LIGHT
        )
        // One hiding loop per class name, joined together; the wrapping function keeps e and i out
        // of the page's globals.
        val script = classes.joinToString("") {
            "var e=document.getElementsByClassName('$it');for(var i=0;i<e.length;i++){e[i].style.display='none';}"
        }
        view?.evaluateJavascript("(function(){$script})()", null)
    }

    /**
     * Back walks the page history first; only on the first page does it fall through and leave the
     * screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
