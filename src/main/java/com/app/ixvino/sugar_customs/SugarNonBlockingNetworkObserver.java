package com.app.sugarcosmetics.sugar_customs;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.app.sugarcosmetics.R;
import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone;

/**
 * Observes the answer of a request and routes it to a hook: null to responseIsNull, an HTTP 401
 * to responseIsFailForToken, else by statusId: SUCCESS to responseIsOkWithSuccessFromSugarServer,
 * OUT_OF_RANGE to responseIsOkWithCartQuantityIsOutOfRange, any other id to
 * responseIsOkWithFailFromSugarServer (an answer that is not a SugarResponse counts as success).
 * Right after it is made (the request is then under way) loadingBeforeResponse runs, unless the
 * answer is already there.
 * The hooks here do the common part: end the loading state and show the server's message on a
 * failure. A subclass calls super for it; the _V1 forms do the same for a subclass that finishes
 * later (after another call) and calls them from there. An expired token is refreshed through
 * SugarRefreshTokenHandler and the request handler started again.
 * This one shows no loading state (requests in the background); the UI variants extend it.
 * Written in Java so that subclasses may take the response as T or as T?. R is the type of the
 * token refresh answer.
 */
public class SugarNonBlockingNetworkObserver<T, R> implements Observer<T> {

    private final AppCompatActivity appCompatActivity;
    private final SugarHttpHandler httpHandler;
    private boolean answered = false;

    public SugarNonBlockingNetworkObserver(AppCompatActivity appCompatActivity) {
        this(appCompatActivity, null);
    }

    protected SugarNonBlockingNetworkObserver(AppCompatActivity appCompatActivity, SugarHttpHandler httpHandler) {
        this.appCompatActivity = appCompatActivity;
        this.httpHandler = httpHandler;
        // Posted, so that a subclass is fully built before its loadingBeforeResponse runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!answered) {
                    loadingBeforeResponse();
                }
            }
        });
    }

    public AppCompatActivity getAppCompatActivity() {
        return appCompatActivity;
    }

    @Override
    public void onChanged(T response) {
        answered = true;
        if (response == null) {
            responseIsNull();
            return;
        }
        if (!(response instanceof SugarResponse)) {
            responseIsOkWithSuccessFromSugarServer(response);
            return;
        }
        SugarResponse sugarResponse = (SugarResponse) response;
        Integer responseCode = sugarResponse.getResponseCode();
        Integer statusId = sugarResponse.getStatusId();
        if (responseCode != null && responseCode == Constants.HTTP_STATUS.INSTANCE.getRESULT_UNAUTHORIZED()) {
            responseIsFailForToken();
        } else if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getSUCCESS()) {
            responseIsOkWithSuccessFromSugarServer(response);
        } else if (statusId != null && statusId == Constants.ResponseStatus.INSTANCE.getOUT_OF_RANGE()) {
            responseIsOkWithCartQuantityIsOutOfRange(response);
        } else {
            responseIsOkWithFailFromSugarServer(response);
        }
    }

    /**
     * Shows the loading state; none here.
     */
    protected void showLoading() {
    }

    protected void hideLoading() {
    }

    public void loadingBeforeResponse() {
        showLoading();
    }

    public void responseIsOkWithSuccessFromSugarServer() {
        hideLoading();
    }

    public void responseIsOkWithSuccessFromSugarServer(T response) {
        responseIsOkWithSuccessFromSugarServer_V1(response);
    }

    public void responseIsOkWithSuccessFromSugarServer_V1(T response) {
        hideLoading();
    }

    public void responseIsOkWithSuccessFromSugarServerWithToastMessage(T response) {
        hideLoading();
        showMessage(response);
    }

    public void responseIsOkWithFailFromSugarServer() {
        hideLoading();
    }

    public void responseIsOkWithFailFromSugarServer(T response) {
        responseIsOkWithFailFromSugarServer_V1(response);
    }

    public void responseIsOkWithFailFromSugarServer_V1(T response) {
        hideLoading();
        showMessage(response);
    }

    public void responseIsOkWithCartQuantityIsOutOfRange(T response) {
        hideLoading();
        showMessage(response);
    }

    public void responseIsNull() {
        responseIsNull_V1();
    }

    public void responseIsNull_V1() {
        hideLoading();
        showMessage(null);
    }

    /**
     * The session token has expired: it is refreshed, then the request runs again. If the
     * refresh fails too, this ends like a request that got no answer.
     */
    public void responseIsFailForToken() {
        hideLoading();
        new SugarRefreshTokenHandler(appCompatActivity).handle(new SugarRefreshTokenHandler.OnCompleteListener() {
            @Override
            public void onComplete(RefreshTokenMainRespone response) {
                Object refreshResponse = response;
                boolean refreshed = refreshResponse instanceof SugarResponse
                        && ((SugarResponse) refreshResponse).getStatusId() != null
                        && ((SugarResponse) refreshResponse).getStatusId() == Constants.ResponseStatus.INSTANCE.getSUCCESS();
                if (!refreshed) {
                    responseIsNull_V1();
                } else if (httpHandler != null) {
                    httpHandler.start();
                }
            }
        });
    }

    /**
     * The server's message, or the generic one when there is none.
     */
    private void showMessage(T response) {
        String message = null;
        if (response instanceof SugarResponse) {
            message = ((SugarResponse) response).getMessage();
        }
        if (message == null || message.trim().isEmpty()) {
            message = appCompatActivity.getString(R.string.title_something_went_wrong);
        }
        Toast.makeText(appCompatActivity, message, Toast.LENGTH_SHORT).show();
    }
}
