/*
 * Each invoke builds a new OkHttp client whose only customization is a logging interceptor.
 */
package com.velsalin.fireworklibrary

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal object FeedClientProvider : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor())
            .build()
    }
}
