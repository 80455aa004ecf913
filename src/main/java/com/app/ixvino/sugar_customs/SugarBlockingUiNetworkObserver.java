package com.app.sugarcosmetics.sugar_customs;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A network observer that holds the screen while the request is under way: the progress bottom
 * sheet (SugarProgressBarBottomSheetDialogFragment, not cancelable) shows until the answer. See
 * SugarNonBlockingNetworkObserver for the routing and the hooks.
 */
public class SugarBlockingUiNetworkObserver<T, R> extends SugarNonBlockingNetworkObserver<T, R> {

    /**
     * Only the observer that showed the sheet dismisses it.
     */
    private boolean progressShown = false;

    public SugarBlockingUiNetworkObserver(AppCompatActivity appCompatActivity, SugarHttpHandler httpHandler) {
        super(appCompatActivity, httpHandler);
    }

    @Override
    protected void showLoading() {
        if (!progressShown && !getAppCompatActivity().isFinishing()) {
            SugarProgressBarBottomSheetDialogFragment.Companion.show(getAppCompatActivity());
            progressShown = true;
        }
    }

    @Override
    protected void hideLoading() {
        if (progressShown) {
            progressShown = false;
            SugarProgressBarBottomSheetDialogFragment.Companion.dismiss();
        }
    }
}
