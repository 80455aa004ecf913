/*
 * Wraps the typed pincode, which may be null, in a PincodeReq. Both the server's success answer
 * and its failure answer go to the same showMessage, so the user sees the server's wording either
 * way. The message is drawn as HTML in a WebView under the pincode field, not set as plain text.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.product.PincodeReq
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Checks delivery to the pincode typed on the product screen and shows the server's answer (an
 * HTML message) under the pincode field.
 */
class PincodeHandler(
    private val productFragment: ProductFragment,
    private val pincode: String?,
    private val context: FragmentActivity?
) : SugarHttpHandler(context) {
    override fun execute() {
        productFragment.viewModel.checkPincode(PincodeReq(pincode))?.observe(productFragment,
            object : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(
                context as AppCompatActivity, this
            ) {
                override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(response)
                    showMessage(response?.message)
                }

                // The base failure hook is called without the response; the message comes from the
                // response here.
                override fun responseIsOkWithFailFromSugarServer(response: SugarResponse?) {
                    super.responseIsOkWithFailFromSugarServer()
                    showMessage(response?.message)
                }
            })
    }

    private fun showMessage(message: String?) {
        // Without a view, for example after the screen is closed, the answer is dropped.
        val messageView = productFragment.view?.findViewById<WebView>(R.id.textview_pincode_message) ?: return
        messageView.settings.javaScriptEnabled = true
        // A null MIME type makes the WebView treat the data as text/html, and a null base URL and
        // history URL leave the page with no origin or history entry.
        messageView.loadDataWithBaseURL(null, message.toString(), null, "charset=UTF-8", null)
        // The field stays hidden until the first answer has been loaded into it.
        messageView.visibility = View.VISIBLE
    }
}
