/*
 * Watches the Facebook access token and runs the controller's inner logout when the current token
 * becomes null; a change to a new non-null token is ignored.
 */
package app.session

import com.app.sugarcosmetics.controller.LogoutController
import com.facebook.AccessToken
import com.facebook.AccessTokenTracker

class LogoutCallback(private val logoutController: LogoutController) : AccessTokenTracker() {

    override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
        if (currentAccessToken == null) {
            logoutController.logoutNormalFromInner()
        }
    }
}
