/*
 * Shows a web-based virtual try-on page in a WebView, loading it only once the camera permission
 * is held. The link comes from one of two sources: the text after "?" in a "url" extra, added to a
 * fixed try-on link, or a ready link in the extras bundle. If the permission result arrives
 * instead, the link is built from the session's customer id or the device id. The chrome client
 * grants camera or microphone requests only to the host that loadUrl2 last recorded in tryOnHost.
 * It also sends the page's file-picker requests to a system image chooser, holding the WebView
 * callback until onActivityResult answers it.
 */
package com.app.sugarcosmetics.VirtualTryOn

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants

import app.login.nav.NavigationHelper
import app.session.SessionManager

class VirtualTryOnActivity : AppCompatActivity() {
    /**
     * Request code that onRequestPermissionsResult matches before acting on a result.
     */
    private var permissionRequestCode = 200
    /**
     * Set when the screen was opened with a "url" extra; onBackPressed then also opens the home
     * screen.
     */
    private var hasCustomUrl = false
    /**
     * Host of the last URL that loadUrl2 accepted. Page permission requests are granted only when
     * their origin host equals it, so while it is null, requests from any origin that has a host
     * are denied.
     */
    private var tryOnHost: String? = null
    /**
     * WebView callback waiting for a picked image. It is set when the page opens a file chooser
     * and cleared once answered, so each callback gets exactly one value.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code of the image chooser, checked in onActivityResult and handleFileChooserResult.
     */
    private val fileChooserRequestCode = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_try_on)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).title = "3D Virtual Try-On"

        // Only the camera permission decides this. Without it the page is not loaded here; it
        // loads later in onRequestPermissionsResult once the user grants it.
        if (hasMediaPermissions()) {
            findViewById<WebView>(R.id.mWebView)?.settings?.javaScriptEnabled = true
            configureWebSettings()


            setupWebChromeClient()

            if (intent.getStringExtra("url") != null) {
                hasCustomUrl = true

                val split = intent.getStringExtra("url")!!.split("?")
                // Keeps only the text after the first "?". For "a/b?sku=12&shade=3" the split
                // gives ["a/b", "sku=12&shade=3"] and "sku=12&shade=3" is appended to
                // vto_iframe_link. With no "?" nothing is appended, and any text after a second
                // "?" is dropped.
                loadUrl2(getString(R.string.vto_iframe_link) + split.getOrElse(1) { "" })
            } else {
                // Without a "url" extra the bundle link is loaded as is. If it is absent too,
                // nothing loads.
                intent.extras?.getString(Constants.Bundle.VTO_LINK)
                    ?.let { loadUrl2(it) }
            }
        } else {
            requestMediaPermissions()
        }

        // Lets the page start media without a tap first.
        findViewById<WebView>(R.id.mWebView)?.settings?.mediaPlaybackRequiresUserGesture = false
        findViewById<WebView>(R.id.mWebView)?.webChromeClient =
            object : WebChromeClient() {
                override fun onPermissionRequest(request: PermissionRequest) {
                    // Only the try-on page this screen loaded gets the camera and microphone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        if (request.origin.host == tryOnHost) request.grant(request.resources) else request.deny()
                }

                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    setFilePathCallback(filePathCallback)

                    launchFileChooser(this@VirtualTryOnActivity)

                    return true
                }
            }
        setupWebChromeClient()

    }

    /**
     * Installs the chrome client that checks page permission requests against tryOnHost, mirrors
     * load progress in the progress bar, and hands file-chooser requests to the image picker. Each
     * call replaces whatever client the WebView had before.
     */
    private fun setupWebChromeClient() {

        findViewById<WebView>(R.id.mWebView).webChromeClient = object : WebChromeClient() {
            override fun onPermissionRequest(request: PermissionRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    if (request.origin.host == tryOnHost) request.grant(request.resources) else request.deny()
            }


            override fun onProgressChanged(view: WebView, newProgress: Int) {

                // At 100 the bar is hidden; any other value, for example 40, shows it filled to
                // 40.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
                } else {
                    findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.progress_bar).progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {


                // Stored so onActivityResult can answer it. Returning true tells the WebView that
                // the app will call the callback itself.
                this@VirtualTryOnActivity.filePathCallback = filePathCallback

                launchFileChooser(this@VirtualTryOnActivity)

                return true
            }
        }
    }

    private fun loadUrl2(url: String) {

        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme != "https" && scheme != "http") return
        tryOnHost = Uri.parse(url).host
        findViewById<WebView>(R.id.mWebView).loadUrl(url)

    }

    /**
     * On RESULT_OK with a data URI, passes a one-element array holding that URI. Otherwise it
     * passes null, which the WebView treats as a cancelled pick. The callback is then cleared so a
     * later chooser starts fresh.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun handleFileChooserResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == fileChooserRequestCode && filePathCallback != null) {
            val result = data?.dataString?.let { Uri.parse(it) }
            val results = if (resultCode == Activity.RESULT_OK && data != null && result != null) {
                arrayOf(result)
            } else {
                null
            }
            filePathCallback!!.onReceiveValue(results)
            filePathCallback = null
        }
    }
    /**
     * Opens a chooser for one openable image. The result returns to onActivityResult under
     * fileChooserRequestCode.
     */
    private fun startImageChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), fileChooserRequestCode)
    }

    private fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>) {
        this.filePathCallback = filePathCallback
    }

    /**
     * Returns early when no callback is waiting, so a stray result is ignored. Otherwise it hands
     * the result to handleFileChooserResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null && filePathCallback == null) return
            if (data != null && resultCode == RESULT_OK) {
                data.data
            }
            if (filePathCallback != null) {
                handleFileChooserResult(requestCode, resultCode, data)
            } else if (filePathCallback != null) {
                filePathCallback = null
            }
        }
    }

    /**
     * The back key first steps back through the WebView's history. Only when there is no history
     * left does it fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<WebView>(R.id.mWebView)?.canGoBack() == true) {
                (findViewById<WebView>(R.id.mWebView))?.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Only the toolbar's up arrow closes the screen, but every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home)
            finish()
        return true
    }

    /**
     * After the default back handling, a screen opened from a "url" extra also opens the home
     * screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (hasCustomUrl) {
            NavigationHelper.openHome(this)
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked. Camera is first in requestMediaPermissions, so the
        // camera grant alone loads the page and the storage result is ignored.
        if (requestCode == permissionRequestCode) if (grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission granted
            findViewById<WebView>(R.id.mWebView)?.settings?.javaScriptEnabled = true
            configureWebSettings()

            setupWebChromeClient()

            val customerId = SessionManager.getSessionId()

            // Link order: the "url" extra first, then the signed-in customer id, then the device
            // id. Unlike onCreate, this path does not read the VTO_LINK extra.
            if (intent.getStringExtra("url") != null) {
                hasCustomUrl = true

                val split = intent.getStringExtra("url")!!.split("?")
                loadUrl2(getString(R.string.vto_iframe_link) + split.getOrElse(1) { "" })
            } else if (customerId != null) {

                val deviceId = SessionManager.readAndroidId(this).toString()
                loadUrl2(getString(R.string.vto_iframe_link_customer_id) + customerId)
            } else {
                val deviceId = SessionManager.readAndroidId(this).toString()
                loadUrl2(getString(R.string.vto_iframe_link_device_id) + deviceId)

            }

            findViewById<WebView>(R.id.mWebView)?.settings?.mediaPlaybackRequiresUserGesture = false
            setupWebChromeClient()

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
            requestMediaPermissions()
    }

    /**
     * Checks the camera permission alone, although storage is requested alongside it.
     */
    private fun hasMediaPermissions(): Boolean {
        return (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * JavaScript and DOM storage are on for the try-on page. The wide viewport and overview mode
     * fit the page to the screen width, and file URLs may not read other file URLs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebSettings() {


        findViewById<WebView>(R.id.mWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.mWebView).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.mWebView).settings.useWideViewPort = true
        findViewById<WebView>(R.id.mWebView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.mWebView).settings.allowContentAccess = true
        findViewById<WebView>(R.id.mWebView).settings.allowFileAccess = true
        findViewById<WebView>(R.id.mWebView).settings.allowFileAccessFromFileURLs = false
    }

    companion object {
        /**
         * Lets the chrome client, an anonymous object, start the image chooser on the given
         * activity.
         */
        fun launchFileChooser(THISQueenActivity: VirtualTryOnActivity) {
            THISQueenActivity.startImageChooser()
        }
    }

    /**
     * Requests camera and storage together under one code. The results come back in this order, so
     * the camera result is at index 0.
     */
    private fun requestMediaPermissions() {
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ),
            permissionRequestCode
        )
    }
}
