package com.velsalin.fireworklibrary.livestream.data

import com.velsalin.fireworklibrary.livestream.api.LivestreamApi
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.utils.MapperFactory

/**
 * Loads one live stream from the live-stream API and maps it to [Livestream].
 */
class LivestreamRepositoryImpl(
    private val livestreamApi: LivestreamApi,
    private val livestreamId: String
) {
    suspend fun getLivestream(): Livestream {
        return MapperFactory.livestreamMapper.map(livestreamApi.getLivestream(livestreamId))
    }
}
