package com.velsalin.fireworklibrary.livestream.api

import com.velsalin.fireworklibrary.livestream.api.model.LivestreamDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Reads one live stream by id; non-2xx replies throw.
 */
interface LivestreamApi {
    @GET("api/live_streams/{livestream_id}")
    suspend fun getLivestream(
        @Path("livestream_id") livestreamId: String
    ): LivestreamDto
}
