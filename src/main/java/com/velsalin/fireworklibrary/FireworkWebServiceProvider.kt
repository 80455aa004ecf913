package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.FireworkWebService
import com.velsalin.fireworklibrary.utils.Util
import o.n1
import o.w1.b.k_2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

internal object FireworkWebServiceProvider : () -> FireworkWebService {
    override fun invoke(): FireworkWebService {
        // Each call builds a new client and service instance; nothing here is cached between
        // calls.
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .build()
        // The base URL from Util.getBaseUrl and the client built above are passed in before the
        // service interface is created.
        return n1().run {
            b(Util.getBaseUrl())
            f(okHttpClient)
            a(k_2.f())
            a(o.w1.a.a.f())
            d()
        }.b(FireworkWebService::class.java)
    }
}
