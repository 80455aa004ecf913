/*
 * Relays page start and finish events to a SugarWebViewHandler and routes every link through the
 * app's navigation helper instead of loading it in the web view.
 */
package app.support

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.login.nav.NavigationHelper
import androidx.appcompat.app.AppCompatActivity

class SugarWebViewClient(
    private val handler: SugarWebViewHandler,
    url: String?,
    private val context: AppCompatActivity
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        handler.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        handler.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Prints the intercepted URL to standard output.
        println("Url : $url")
        // Every link is handed to the app's navigation instead of loading in this view
        NavigationHelper.openUrl(context, url, null)
        // Returning true tells the WebView the host handled the URL, so the current page stays
        // loaded.
        return true
    }


}
