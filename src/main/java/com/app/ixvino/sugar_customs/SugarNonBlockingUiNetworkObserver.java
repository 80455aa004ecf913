package com.app.sugarcosmetics.sugar_customs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A network observer whose loading state is the given progress bar: shown while the request is
 * under way, hidden at the answer; the screen stays usable meanwhile. See
 * SugarNonBlockingNetworkObserver for the routing and the hooks.
 */
public class SugarNonBlockingUiNetworkObserver<T, R> extends SugarNonBlockingNetworkObserver<T, R> {

    private final ProgressBar progressBar;

    public SugarNonBlockingUiNetworkObserver(ProgressBar progressBar, AppCompatActivity appCompatActivity, SugarHttpHandler httpHandler) {
        super(appCompatActivity, httpHandler);
        this.progressBar = progressBar;
    }

    @Override
    protected void showLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
