/*
 * Builds a PinnedMessage from the map's text string; a missing or non-string text throws.
 */
package com.velsalin.fireworklibrary.utils

import com.velsalin.fireworklibrary.data.model.PinnedMessage

class PinnedMessageMapper : Mapper<Map<String, Any>, PinnedMessage> {

    override fun map(input: Map<String, Any>): PinnedMessage {
        return PinnedMessage(
            text = input["text"] as String
        )
    }
}
