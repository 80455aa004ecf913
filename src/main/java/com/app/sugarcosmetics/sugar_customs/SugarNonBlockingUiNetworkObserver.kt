package com.app.sugarcosmetics.sugar_customs

import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

/**
 * A network observer whose loading state is the given progress bar: shown while the request is
 * under way, hidden at the answer; the screen stays usable meanwhile. See
 * SugarNonBlockingNetworkObserver for the routing and the hooks.
 */
open class SugarNonBlockingUiNetworkObserver<T, R>(
    private val progressBar: ProgressBar?,
    appCompatActivity: AppCompatActivity,
    httpHandler: SugarHttpHandler?
) : SugarNonBlockingNetworkObserver<T, R>(appCompatActivity, httpHandler) {

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }
}
