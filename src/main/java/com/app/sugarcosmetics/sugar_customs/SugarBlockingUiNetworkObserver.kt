package com.app.sugarcosmetics.sugar_customs

import androidx.appcompat.app.AppCompatActivity

/**
 * A network observer that holds the screen while the request is under way: the progress bottom
 * sheet (SugarProgressBarBottomSheetDialogFragment, not cancelable) shows until the answer. See
 * SugarNonBlockingNetworkObserver for the routing and the hooks.
 */
open class SugarBlockingUiNetworkObserver<T, R>(
    appCompatActivity: AppCompatActivity,
    httpHandler: SugarHttpHandler?
) : SugarNonBlockingNetworkObserver<T, R>(appCompatActivity, httpHandler) {

    /**
     * Only the observer that showed the sheet dismisses it.
     */
    private var progressShown = false

    override fun showLoading() {
        if (!progressShown && !appCompatActivity.isFinishing) {
            SugarProgressBarBottomSheetDialogFragment.show(appCompatActivity)
            progressShown = true
        }
    }

    override fun hideLoading() {
        if (progressShown) {
            progressShown = false
            SugarProgressBarBottomSheetDialogFragment.dismiss()
        }
    }
}
