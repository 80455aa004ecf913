/*
 * Receives page start and finish events forwarded by SugarWebViewClient.
 */
package app.support

import android.graphics.Bitmap
import android.webkit.WebView

interface SugarWebViewHandler {

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    fun onPageFinished(view: WebView?, url: String?)
}
