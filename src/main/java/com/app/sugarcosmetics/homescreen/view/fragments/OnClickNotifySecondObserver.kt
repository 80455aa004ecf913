/*
 * Toasts the server's message after a notify-me request from OnClickNotifySecondHandler answers,
 * on success or failure. Each override runs the base step without the response, then shows the
 * message through the fragment's current activity, not the one given to the base class.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ui.toast.CustomToast
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

internal class OnClickNotifySecondObserver(
    val fragment: HomeFragment_V2,
    activity: FragmentActivity,
    handler: OnClickNotifySecondHandler
) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {
    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        // With no AppCompatActivity attached, the toast is skipped, and a null message shows as
        // null.
        super.responseIsOkWithFailFromSugarServer()
        (fragment.activity as? AppCompatActivity)?.let { CustomToast(it).showMessage("${response?.message}") }
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer()
        (fragment.activity as? AppCompatActivity)?.let { CustomToast(it).showMessage("${response?.message}") }
    }

}
