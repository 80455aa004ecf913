/*
 * Declares GET calls that send visitor events to a caller-supplied URL. Each params entry becomes
 * a query parameter and each headers entry becomes a header.
 */
package com.velsalin.fireworklibrary.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface VisitorEventWebService {

    @GET
    @Suppress("PropertyName")
    fun visitorEvent(@Url vastUrl: String,
                     @QueryMap params: Map<String, String>,
                     @HeaderMap headers: Map<String, String>): Call<String>

    /**
     * Works like visitorEvent but adds a hash parameter. Retrofit applies parameters in
     * declaration order, so hash follows the map's entries.
     */
    @GET
    @Suppress("PropertyName")
    fun visitorEventCRC(@Url vastUrl: String,
                     @QueryMap params: Map<String, String>,
                     @Query("hash") hash: String,
                     @HeaderMap headers: Map<String, String>): Call<String>
}
