/*
 * Declares the Retrofit calls that fire VAST tracking URLs and report play segments. Each method
 * sends its header map as request headers.
 */
package com.velsalin.fireworklibrary.api

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface PixelWebService {

    /**
     * reportVastEvent2 takes the same arguments. This variant returns Call<String>, while that one
     * suspends.
     */
    @GET
    @Suppress("PropertyName")
    fun reportVastEvent(@Url vastUrl: String,
                        @HeaderMap headers: HashMap<String, String>): Call<String>

    @GET
    @Suppress("PropertyName")
    suspend fun reportVastEvent2(@Url vastUrl: String,
                                 @HeaderMap headers: HashMap<String, String>): String

    @POST("play_segments")
    @FormUrlEncoded
    @Suppress("PropertyName")
    suspend fun playSegments(@Field("_json") _json: String,
                             @HeaderMap headers: HashMap<String, String>): String
}
