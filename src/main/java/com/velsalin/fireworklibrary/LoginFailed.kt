package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.utils.UserLoginStatus

/**
 * fun notifyLoginFailed()
 * notify the userLoginListener with onLoginStatus(UserLoginStatus.LoginFailed)
 */
fun notifyLoginFailed() {
    // Nothing happens when no listener is set, and the message is always empty.
    FwSDK.getUserLoginListener()?.onLoginStatus(UserLoginStatus.LoginFailed, "")
}
