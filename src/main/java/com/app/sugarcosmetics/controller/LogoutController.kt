/*
 * Signs out the user stored by FreshchatRestorer, choosing the route by how that user logged in. A
 * normal login sends a logout request carrying the session and device ids, and clears the local
 * session and opens the login screen only after the server reports success. A Google login builds
 * a GoogleApiClient that is auto-managed by the activity and signs out through it, and the result
 * goes to LogoutStatusCallback. For a Facebook login, LogoutCallback starts tracking before
 * LoginManager logs out.
 */
package com.app.sugarcosmetics.controller

import androidx.appcompat.app.AppCompatActivity
import app.auth.AccountViewModel
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import app.model.FreshchatRestorer
import app.model.UserObject
import app.login.nav.NavigationHelper
import app.session.LogoutCallback
import app.session.LogoutStatusCallback
import app.session.SessionManager
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient

/**
 * The connection-failed listener is required by enableAutoManage in logoutGoogle; the override
 * does nothing.
 */
class LogoutController(val activity: AppCompatActivity)
    : GoogleApiClient.OnConnectionFailedListener {

    private var logoutRepository: AccountViewModel? = AccountViewModel()

    fun logoutByLoginType(userObject: UserObject) {
        // A login_type that matches none of the three constants leads to no logout at all.
        if (userObject.login_type == Constants.LoginType.NORMAL) {
            logoutNormalFromInner()
        } else if (userObject.login_type == Constants.LoginType.GOOGLE) {
            logoutGoogle()
        } else if (userObject.login_type == Constants.LoginType.FACEBOOK) {
            logoutFacebook()
        }
    }

    fun logoutCurrentUser() {
        // The cast throws if the stored object is null or is not a UserObject.
        val userObject = FreshchatRestorer.getUserObject(activity) as UserObject

        logoutByLoginType(userObject)
    }

    fun logoutNormalFromInner() {
        val loginResponse = FreshchatRestorer.getResultData(activity)

        SessionManager.saveSession(activity)

        // saveSession has just set both ids; a null one is sent as the literal string "null".
        val logOutRequest = LogOutRequest(SessionManager.getSessionId().toString(), SessionManager.getDeviceId().toString())

        object : SugarHttpHandler() {
            override fun execute() {
                // The observer is registered with the activity as the lifecycle owner, and it also
                // receives this handler object.
                logoutRepository?.logOut(logOutRequest)?.observe(activity, object : SugarBlockingUiNetworkObserver<LogOutResponse, RefreshTokenMainRespone>(activity, this) {
                    override fun responseIsOkWithSuccessFromSugarServer(response: LogOutResponse?) {
                        super.responseIsOkWithSuccessFromSugarServer(response)
                        // The local session is cleared and the login screen opened only on a
                        // success response; after a fail response the user stays signed in on the
                        // device.
                        SessionManager.logoutFromActivity(activity)

                        NavigationHelper.openLogin(activity, null)
                    }

                    override fun responseIsOkWithFailFromSugarServer(response: LogOutResponse?) {
                        super.responseIsOkWithFailFromSugarServer(response)
                    }
                })
            }
        }.start()
    }

    fun logoutFacebook() {
        val logoutCallback = LogoutCallback(this)
        logoutCallback.startTracking()
        LoginManager.getInstance().logOut()
    }

    fun logoutGoogle() {
        val mGoogleApiClientBuilder = GoogleApiClient.Builder(activity)
        // Auto-manage ties the client's connection to the activity's lifecycle and reports
        // connection failures to this controller.
        mGoogleApiClientBuilder.enableAutoManage(activity, this)
        mGoogleApiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API)
        val mGoogleApiClient = mGoogleApiClientBuilder.build()

        val ls = Auth.GoogleSignInApi.signOut(mGoogleApiClient)
        ls.setResultCallback(LogoutStatusCallback(this))
    }

    override fun onConnectionFailed(p0: ConnectionResult) {

    }
}
