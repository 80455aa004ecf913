package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.utils.UserLoginStatus

/**
 * fun notifyLoginSucceeded()
 * notify the userLoginListener with onLoginStatus(UserLoginStatus.LoginSuccessfully)
 */
fun notifyLoginSucceeded() {
    // Nothing happens when no listener is set, and the message is always empty.
    FwSDK.getUserLoginListener()?.onLoginStatus(UserLoginStatus.LoginSuccessfully, "")
}
