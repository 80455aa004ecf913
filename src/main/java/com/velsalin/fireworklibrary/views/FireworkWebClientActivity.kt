/*
 * A full-screen activity that shows the page named by the "action_url" extra in a WebView with
 * JavaScript and DOM storage turned on. If that extra is absent, the activity finishes at once. A
 * nested WebViewClient shows the progress bar when a page starts and hides it when the page
 * becomes visible or finishes. Both the back view and onBackPressed(View) just finish the
 * activity.
 */
package com.velsalin.fireworklibrary.views

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.velsalin.fireworklibrary.R

class FireworkWebClientActivity: AppCompatActivity() {

    var progressBar: ProgressBar? = null

    public fun onBackPressed(v: View) {
        finish()
    }

    class MyWebViewClient(
        var progressBar: ProgressBar?
    ) : WebViewClient() {

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)

        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)
            // Either of these callbacks hides the bar, so it disappears at the first visible
            // content even while resources are still loading.
            progressBar?.visibility = View.GONE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar?.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra("action_url")) {
            // requestWindowFeature must be called before setContentView, so the window is set up
            // first.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            getWindow()
                .setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            // A null extra becomes the empty string, which skips loadUrl and leaves the WebView
            // blank.
            var url = intent.getStringExtra("action_url") ?: ""
            setContentView(R.layout.fw_activity_web_client)
            progressBar = findViewById(R.id.loading)
            val myWebView: WebView = findViewById(R.id.webview)
            myWebView.getSettings().setJavaScriptEnabled(true)
            myWebView.getSettings().setDomStorageEnabled(true)
            myWebView.setWebViewClient(MyWebViewClient(progressBar))
            if (url.length > 0) {
                myWebView.loadUrl(url)
            }
        } else finish()

        // This also runs after finish() when no layout was set, so the safe call covers a back
        // view that is not found.
        findViewById<View>(R.id.back)?.also { view ->
            view.setOnClickListener { finish() }
        }
    }
}
