/*
 * Displays a web page chosen by the caller inside a WebView, with a toolbar that has an up button.
 * onCreate reads a Menu parcelable from the intent, puts its title on the toolbar and starts
 * loading its url, then enables the web settings and attaches a client that drives the progress
 * bar. The back key moves back through the WebView's history before it leaves the screen, and the
 * toolbar's up button finishes the activity.
 */
package com.app.sugarcosmetics.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import kotlinx.android.synthetic.main.activity_common_web_view.*

class CommonWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web_view)
        setSupportActionBar(toolbar as Toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // If there is no Menu extra, or its url is null, no page is loaded and the toolbar keeps
        // its default title.
        if (intent != null) {
            var menu = intent.getParcelableExtra<Menu>(Constants.Intent.Menu)
            if (menu != null) {
                var url = menu.url
                (toolbar as Toolbar).title = menu.title
                if (url != null) {
                    loadPage(url)
                }
            }
        }
        configureWebSettings()
        setupWebChromeClient()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key steps back through the pages the user has visited; only when no earlier
        // page remains does default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView1.canGoBack()) {
            webView1.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Every item is reported as handled, but only the up button does anything.
        return true

    }

    // Turns on JavaScript and DOM storage; wide viewport together with overview mode zooms out so
    // the page's width fits the screen.
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebSettings() {
        webView1.settings.javaScriptEnabled = true
        webView1.settings.loadWithOverviewMode = true
        webView1.settings.useWideViewPort = true
        webView1.settings.domStorageEnabled = true
    }

    fun loadPage(url: String) {
        webView1.loadUrl(url)
    }

    fun setupWebChromeClient() {
        webView1.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                progressBar.progress = newProgress
                // Example: at progress 30 a hidden bar is shown, and at 100 it is hidden again, so
                // the bar comes back when the next page starts loading.
                if (newProgress < 100 && progressBar.visibility == View.GONE) {
                    progressBar.visibility = View.VISIBLE
                }
                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                }
            }
        }
    }
}
