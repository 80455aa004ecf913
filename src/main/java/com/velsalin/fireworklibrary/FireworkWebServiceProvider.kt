/*
 * Builds the FireworkWebService Retrofit client against Util.getBaseUrl(), over an OkHttp client
 * with a logging interceptor and a 30-second connect timeout. Each invoke creates a fresh client
 * and Retrofit instance.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.FireworkWebService
import com.velsalin.fireworklibrary.utils.Util
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.converter.gson.GsonConverterFactory

internal object FireworkWebServiceProvider : () -> FireworkWebService {
    override fun invoke(): FireworkWebService {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder().run {
            baseUrl(Util.getBaseUrl())
            client(okHttpClient)
            // Retrofit tries converters in the order they are added, so String bodies go through
            // the scalars converter and other types fall through to Gson.
            addConverterFactory(ScalarsConverterFactory.create())
            addConverterFactory(GsonConverterFactory.create())
            build()
        }.create(FireworkWebService::class.java)
    }
}
