package app.auth.otp

import android.os.Bundle

import app.model.ResultData
import app.model.UserObject

/**
 * What the pages of the phone sign-in (phone number, code, account choice, sign-up) ask of the
 * screen that hosts them.
 */
interface OTPContract {
    /**
     * The customer is signed in: leave the sign-in flow with this user and token.
     */
    fun result(userObject: UserObject, securityToken: ResultData)

    /**
     * The code was sent: show the page where it is typed (phone number in the bundle).
     */
    fun openOtpRec(bundle: Bundle?)

    /**
     * A new customer: show the sign-up page to complete the profile (phone number in the bundle).
     */
    fun onRestoreState(bundle: Bundle?)

    /**
     * Several accounts share the phone number: show the page where one is chosen.
     */
    fun openSignIn(bundle: Bundle)
}
