package com.app.sugarcosmetics.sugar_customs

import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone

/**
 * Observes the answer of a request and routes it to a hook: null to responseIsNull, an HTTP 401
 * to responseIsFailForToken, else by statusId: SUCCESS to responseIsOkWithSuccessFromSugarServer,
 * OUT_OF_RANGE to responseIsOkWithCartQuantityIsOutOfRange, any other id to
 * responseIsOkWithFailFromSugarServer (an answer that is not a SugarResponse counts as success).
 * Right after it is made (the request is then under way) loadingBeforeResponse runs, unless the
 * answer is already there.
 * The hooks here do the common part: end the loading state and, on a failure, show the server's
 * message. A subclass calls super for it; the _V1 forms do the same for a subclass that finishes
 * later (after another call) and calls them from there. An expired token is refreshed through
 * SugarRefreshTokenHandler and the request handler started again.
 * This one shows no loading state (requests in the background); the UI variants extend it.
 * R is the type of the token refresh answer.
 */
open class SugarNonBlockingNetworkObserver<T, R> protected constructor(
    val appCompatActivity: AppCompatActivity,
    private val httpHandler: SugarHttpHandler?
) : Observer<T> {

    constructor(appCompatActivity: AppCompatActivity) : this(appCompatActivity, null)

    private var answered = false

    init {
        // Posted, so that a subclass is fully built before its loadingBeforeResponse runs.
        Handler(Looper.getMainLooper()).post {
            if (!answered) {
                loadingBeforeResponse()
            }
        }
    }

    override fun onChanged(response: T) {
        answered = true
        when {
            response == null -> responseIsNull()
            response !is SugarResponse -> responseIsOkWithSuccessFromSugarServer(response)
            response.responseCode == Constants.HTTP_STATUS.RESULT_UNAUTHORIZED -> responseIsFailForToken()
            response.statusId == Constants.ResponseStatus.SUCCESS -> responseIsOkWithSuccessFromSugarServer(response)
            response.statusId == Constants.ResponseStatus.OUT_OF_RANGE -> responseIsOkWithCartQuantityIsOutOfRange(response)
            else -> responseIsOkWithFailFromSugarServer(response)
        }
    }

    /**
     * Shows the loading state; none here.
     */
    protected open fun showLoading() {
    }

    protected open fun hideLoading() {
    }

    open fun loadingBeforeResponse() {
        showLoading()
    }

    open fun responseIsOkWithSuccessFromSugarServer() {
        hideLoading()
    }

    open fun responseIsOkWithSuccessFromSugarServer(response: T?) {
        responseIsOkWithSuccessFromSugarServer_V1(response)
    }

    open fun responseIsOkWithSuccessFromSugarServer_V1(response: T?) {
        hideLoading()
    }

    open fun responseIsOkWithSuccessFromSugarServerWithToastMessage(response: T?) {
        hideLoading()
        showMessage(response)
    }

    open fun responseIsOkWithFailFromSugarServer() {
        hideLoading()
    }

    open fun responseIsOkWithFailFromSugarServer(response: T?) {
        responseIsOkWithFailFromSugarServer_V1(response)
    }

    open fun responseIsOkWithFailFromSugarServer_V1(response: T?) {
        hideLoading()
        showMessage(response)
    }

    open fun responseIsOkWithCartQuantityIsOutOfRange(response: T?) {
        hideLoading()
        showMessage(response)
    }

    open fun responseIsNull() {
        responseIsNull_V1()
    }

    open fun responseIsNull_V1() {
        hideLoading()
        showMessage(null)
    }

    /**
     * The session token has expired: it is refreshed, then the request runs again. If the
     * refresh fails too, this ends like a request that got no answer.
     */
    open fun responseIsFailForToken() {
        hideLoading()
        SugarRefreshTokenHandler(appCompatActivity).handle(object : SugarRefreshTokenHandler.OnCompleteListener() {
            override fun onComplete(response: RefreshTokenMainRespone?) {
                val refreshed: Any? = response
                if (refreshed is SugarResponse && refreshed.statusId == Constants.ResponseStatus.SUCCESS) {
                    httpHandler?.start()
                } else {
                    responseIsNull_V1()
                }
            }
        })
    }

    /**
     * The server's message, or the generic one when there is none.
     */
    private fun showMessage(response: T?) {
        val message = (response as? SugarResponse)?.message
        Toast.makeText(
            appCompatActivity,
            if (message.isNullOrBlank()) appCompatActivity.getString(com.app.sugarcosmetics.R.string.title_something_went_wrong) else message,
            Toast.LENGTH_SHORT
        ).show()
    }
}
