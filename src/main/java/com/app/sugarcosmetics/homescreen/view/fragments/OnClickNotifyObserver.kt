/*
 * Toasts the server's message when a notify-me request from the home fragment answers, on success
 * or failure. The given activity goes only to the base class, while each toast uses the fragment's
 * current activity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.ui.toast.CustomToast
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

internal class OnClickNotifyObserver(
    val fragment: HomeFragment_V2,
    activity: FragmentActivity,
    handler: OnClickNotifyHandler
) : SugarBlockingUiNetworkObserver<NotifyProductResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {
    override fun responseIsOkWithFailFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // If the fragment has no activity, or it is not an AppCompatActivity, the method returns
        // with no toast after the base step has run.
        CustomToast(fragment.activity as? AppCompatActivity ?: return).showMessage("${response?.message}")
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: NotifyProductResponse?) {
        super.responseIsOkWithSuccessFromSugarServer()
        CustomToast(fragment.activity as? AppCompatActivity ?: return).showMessage("${response?.message}")
    }

}
