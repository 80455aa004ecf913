/*
 * Lazily builds and caches one Retrofit client for the livestream API and one for the chat API.
 * Each client runs on its own OkHttp client with a logging interceptor and a 30 second connect
 * timeout. The first call to a provider builds the instance under a lock on the class and stores
 * it in a field. Later calls return the stored instance without locking. Scalars is registered
 * before Gson, so String bodies go through scalars and other types through Gson.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.livestream.api.LivestreamApi

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object RetrofitImplProvider {

    private var livestreamApi: LivestreamApi? = null
    private var chatApi: ChatApi? = null

    /**
     * The host from the first call becomes the base URL, and later calls get the cached instance
     * whatever host they pass. Retrofit rejects a base URL whose path does not end in a slash.
     */
    fun provideLivestreamApi(host: String): LivestreamApi {
        if (livestreamApi != null) return livestreamApi!!
        synchronized(RetrofitImplProvider::class) {
            val logging = HttpLoggingInterceptor()
            val okHttpClient =
                OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build()

            // Lenient parsing accepts malformed JSON such as unquoted names, which the chat
            // client's default Gson rejects.
            val gson = GsonBuilder()
                .setLenient()
                .create()

            livestreamApi =
                Retrofit.Builder()
                    .baseUrl(host)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(LivestreamApi::class.java)

            return livestreamApi!!

        }

    }

    fun provideChatApi(host: String): ChatApi {
        if (chatApi != null) return chatApi!!
        synchronized(RetrofitImplProvider::class) {
            val logging = HttpLoggingInterceptor()
            val okHttpClient =
                OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build()

            chatApi =
                Retrofit.Builder()
                    .baseUrl(host)
                    .client(okHttpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ChatApi::class.java)

            return chatApi!!

        }

    }

}
