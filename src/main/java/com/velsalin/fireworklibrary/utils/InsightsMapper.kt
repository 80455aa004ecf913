/*
 * Copies every insights field from the DTO into an Insights model by position, so the argument
 * order must follow the Insights constructor exactly; swapping two fields of the same type would
 * still compile.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.livestream.api.model.InsightsDto
import com.velsalin.fireworklibrary.livestream.data.model.Insights

internal class InsightsMapper : Mapper<InsightsDto, Insights> {

    override fun map(input: InsightsDto): Insights {
        return Insights(
            input.addToCartCount,
            input.currentViewerCount,
            input.durationInMinutes,
            input.durationInSeconds,
            input.heartCount,
            input.messagesCount,
            input.livestreamId,
            input.peakConcurrentViewers,
            input.numberOfShares,
            input.viewersCount,
        )
    }
}
