/*
 * Shows a web page in a full-screen dialog that has no title. onCreate sets the dialog style.
 * onCreateView inflates the layout and sets up the WebView. It loads the "action_url" argument
 * only when that argument is present and not empty. A tap on the optional back view, or any other
 * dismissal, closes the dialog, and onDismiss then notifies the listener stored in the fragment.
 */
package com.velsalin.fireworklibrary.views

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.velsalin.fireworklibrary.DialogDismissListener
import com.velsalin.fireworklibrary.R

/**
 * The page of a call to action ("action_url" argument) in a full-screen dialog over the player,
 * laid out like [FireworkWebClientActivity]. The dismiss listener hears when the dialog closes.
 */
class WebClientFragment : DialogFragment() {

    /**
     * A plain field that is not kept in the arguments, so a fragment the system recreates starts
     * with no listener until the setter is called again.
     */
    private var dialogDismissListener: DialogDismissListener? = null

    fun setDialogDismissListener(listener: DialogDismissListener?) {
        dialogDismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is built, which is why it is called here in
        // onCreate and not later in onCreateView.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fw_activity_web_client, container, false)
        // The safe cast yields null if the layout has no loading view or has one of another class,
        // and that null is then passed to the web view client.
        val progressBar: ProgressBar? = view.findViewById<View>(R.id.loading) as? ProgressBar
        val webView: WebView = view.findViewById(R.id.webview)
        // Turning on JavaScript trips a lint warning, which the SuppressLint annotation above
        // silences; DOM storage is enabled on the next line as well.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = FireworkWebClientActivity.MyWebViewClient(progressBar)
        // A missing argument and an empty string both fall back to "", so the dialog opens with a
        // blank WebView and loads nothing.
        val url = arguments?.getString("action_url") ?: ""
        if (url.isNotEmpty()) {
            webView.loadUrl(url)
        }
        // The back view is optional (?.); its click calls dismiss, which reaches onDismiss below
        // like any other way of closing the dialog.
        view.findViewById<View>(R.id.back)?.setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, on every dismissal of the dialog; nothing happens if no listener was
        // set.
        dialogDismissListener?.onDismiss2()
    }
}
