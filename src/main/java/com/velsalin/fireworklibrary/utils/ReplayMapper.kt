/*
 * Copies a replay API model field for field into the Replay app model.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.livestream.api.model.ReplayDto
import com.velsalin.fireworklibrary.livestream.data.model.Replay

internal class ReplayMapper : Mapper<ReplayDto, Replay> {

    /**
     * isPrimary comes from the API value, so the model's default of true does not apply here.
     */
    override fun map(input: ReplayDto): Replay {
        return Replay(
            id = input.id,
            url = input.url,
            name = input.name,
            startedAt = input.startedAt,
            endedAt = input.endedAt,
            isPrimary = input.isPrimary,
            skipsTo = input.skipsTo
        )
    }
}
