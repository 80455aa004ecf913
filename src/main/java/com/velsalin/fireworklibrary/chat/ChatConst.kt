/*
 * String keys and values shared by chat code, including the username payload key.
 */
package com.velsalin.fireworklibrary.chat

object ChatConst {
    const val ERROR = "error"
    const val OK = "ok"
    const val LIVE_STREAM = "live_stream"
    const val USERNAME = "username"
}
