/*
 * Prints each release-build HTTP log line to standard output.
 */
package app.network

import okhttp3.logging.HttpLoggingInterceptor

class ReleaseLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        println("Message : $message")
    }
}
