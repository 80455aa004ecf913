/*
 * Maps each kind of feed to a numeric code and a string name, with lookups from either.
 */
package com.velsalin.fireworklibrary

enum class FeedType (val type: Int, var feedType: String) {
    TEST(0, "test"),
    DISCOVER(1, "discover"),
    CHANNEL(2, "channel"),
    PLAYLIST(3, "playlist"),
    PLAYLIST_GROUP(4, "playlist_group"),
    DYNAMIC_CONTENT(5, "dynamic_content"),
    HASHTAG(6, "hashtag_popular");

    companion object {
        /**
         * Unknown codes fall back to DISCOVER.
         */
        fun fromType(type: Int): FeedType = when (type) {
            0 -> TEST
            1 -> DISCOVER
            2 -> CHANNEL
            3 -> PLAYLIST
            4 -> PLAYLIST_GROUP
            5 -> DYNAMIC_CONTENT
            6 -> HASHTAG
            else -> DISCOVER
        }

        /**
         * Unknown names fall back to DISCOVER; "hashtag_popular" has no case here, so HASHTAG's
         * own name maps to DISCOVER.
         */
        fun fromFeedTypeName(feedType: String): FeedType = when (feedType) {
            "dynamic_content" -> DYNAMIC_CONTENT
            "test" -> TEST
            "discover" -> DISCOVER
            "channel" -> CHANNEL
            "playlist" -> PLAYLIST
            "playlist_group" -> PLAYLIST_GROUP
            else -> DISCOVER
        }
    }
}
