/*
 * Refreshes the session token through an activity-scoped RefreshTokenViewModel and reports the
 * outcome to a caller-supplied OnCompleteListener. handle reads the stored session and device ids
 * first; with both present it sends them and observes the reply, otherwise it reports null
 * straight away.
 */
package com.app.sugarcosmetics.sugar_customs

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.Observer

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRequest
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone

import app.model.FreshchatRestorer
import app.viewmodel.RefreshTokenViewModel

class SugarRefreshTokenHandler(private val appCompatActivity: AppCompatActivity) {
    abstract class OnCompleteListener {
        abstract fun onComplete(response: RefreshTokenMainRespone?)
    }

    /**
     * Created on first use from the activity's ViewModel store, so it is shared with other users
     * of that activity.
     */
    private val refreshTokenViewModel: RefreshTokenViewModel by lazy {
        ViewModelProviders.of(appCompatActivity).get(RefreshTokenViewModel::class.java)
    }

    fun handle(onCompleteListener: OnCompleteListener) {
        val sessionId = FreshchatRestorer.getSessionId(appCompatActivity)
        val deviceId = FreshchatRestorer.getDeviceId(appCompatActivity)
        if (sessionId != null && deviceId != null) {
            refreshTokenViewModel.refreshToken(
                RefreshTokenMainRequest(
                    sessionId.toString(), deviceId.toString()
                )
            )?.observe(appCompatActivity, object : Observer<RefreshTokenMainRespone> {
                override fun onChanged(response: RefreshTokenMainRespone) {
                    onCompleteListener.onComplete(response)
                }
            })
        } else {
            onCompleteListener.onComplete(null)
        }
    }
}
