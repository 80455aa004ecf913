/*
 * Mutable chat message record, tied to its live stream's event details.
 */
package com.velsalin.fireworklibrary

data class FireworkLiveStreamChatDetails(
    var liveStreamDetails: FireworkLiveStreamEventDetails,
    var chatId: String,
    var username: String,
    var text: String)
