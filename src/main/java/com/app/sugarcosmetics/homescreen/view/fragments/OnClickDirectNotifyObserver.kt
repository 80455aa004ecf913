/*
 * Shows the server's message as a toast after a notify-me request answers, on success and on
 * failure alike. Each override first runs the base step, which is called without the response,
 * then toasts from the activity this observer holds.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import app.ui.toast.CustomToast
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

internal class OnClickDirectNotifyObserver(
    val activity: AppCompatActivity,
    handler: OnClickDirectNotifyHandler
) :
    SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
        activity,
        handler
    ) {
    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A null response or message still shows a toast, with the text null.
        CustomToast(activity).showMessage("${response?.message}")
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer()
        CustomToast(activity).showMessage("${response?.message}")
    }

}
