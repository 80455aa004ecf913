/*
 * Declares the Retrofit endpoints for polling a live stream's actions and chat messages; Retrofit
 * generates the implementation and suspends until each response is decoded.
 */
package com.velsalin.fireworklibrary.api

import com.velsalin.fireworklibrary.chat.api.model.Actions
import com.velsalin.fireworklibrary.chat.api.model.ChatMessages
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {
    /**
     * livestreamId fills the {livestream_id} path segment, and since is sent as the since query
     * parameter.
     */
    @GET("api/live_streams/{livestream_id}/actions")
    suspend fun getActions(
        @Path("livestream_id") livestreamId: String,
        @Query(value = "since") since: Double
    ) : Actions

    @GET("api/live_streams/{livestream_id}/messages")
    suspend fun getChats(
        @Path("livestream_id") livestreamId: String,
        @Query(value = "since") since: Double
    ) : ChatMessages
}
