/*
 * Builds a new Retrofit proxy for the pixel service on every call, backed by an OkHttp client with
 * a 30-second connect timeout and aimed at the pixel base URL.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.api.PixelWebService

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import java.util.concurrent.TimeUnit

internal fun createPixelWebService(): PixelWebService {
  val logging = HttpLoggingInterceptor()
  val httpClient = OkHttpClient.Builder()
    .addInterceptor(logging)
    .connectTimeout(30, TimeUnit.SECONDS)
    .build()

  val builder = Retrofit.Builder()
  builder.baseUrl(Key.getPixelBaseUrl())
  builder.client(httpClient)
  // Retrofit tries converters in the order they were added, so strings and primitives go through
  // scalars before Gson.
  builder.addConverterFactory(ScalarsConverterFactory.create())
  builder.addConverterFactory(GsonConverterFactory.create())
  return builder.build().create(
    PixelWebService::class.java
  )
}
