package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.PixelWebService

import o.n1
import o.w1.a.a
import o.w1.b.k_2

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import java.util.concurrent.TimeUnit

internal fun createPixelWebService(): PixelWebService {
  val logging = HttpLoggingInterceptor()
  val httpClient = OkHttpClient.Builder()
    .addInterceptor(logging)
    .connectTimeout(30, TimeUnit.SECONDS)
    .build()

  val builder = n1()
  builder.b(Key.getPixelBaseUrl())
  builder.f(httpClient)
  builder.a(k_2.f())
  builder.a(a.f())
  // Each call builds a new client and a new service instance.
  return builder.d().b(
    PixelWebService::class.java
  )
}
