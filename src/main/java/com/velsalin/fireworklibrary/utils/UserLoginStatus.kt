/*
 * Outcome of a user login attempt: success or failure.
 */
package com.velsalin.fireworklibrary.utils

enum class UserLoginStatus {
    LoginSuccessfully,
    LoginFailed
}
