/*
 * Pages through a channel's playlist feed over GraphQL. loadChannelPlaylistFeed is the entry
 * point. It returns FeedOver once the inherited isFeedOver flag is set. It sends a
 * createChannelPlaylistFeed mutation while the inherited feedId or nextCursorId is still null.
 * Otherwise it asks for the next page of that feed after the stored cursor. Both queries splice in
 * the inherited pageInfo and node fragments and go through createAndExecuteFeedRequest, so the
 * cursor state read here lives in the base class.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class ChannelPlaylistVideoFeedRepository : VideoFeedRepository() {

    /**
     * The union result is either a Feed with its first limit items, or a PlaylistNotFoundError or
     * Error that carries only a message.
     */
    suspend fun createChannelPlaylistFeed2(channelId: String, playlistId: String, limit: Int):
            FeedResult<Video> {
        val query = "mutation {\n" +
                "       createChannelPlaylistFeed(channelId: \"" + channelId + "\", playlistId:\"" +
                playlistId + "\")  {\n" +
                "       ... on Feed { \n" +
                "                    id\n" +
                "                   itemsConnection(first: " + limit + ") {\n" +
                pageInfo +
                "                   edges {\n" +
                "                           cursor\n" +
                "                           variant\n" +
                node + "                       }\n" +
                "                   }\n" +
                "      }\n" +
                "       ... on PlaylistNotFoundError{ \n" +
                "            message\n" +
                "       }\n" +
                "       ... on Error{ \n" +
                "            message\n" +
                "       }\n" +
                "   }\n" +
                "}"

        return createAndExecuteFeedRequest(query)
    }

    suspend fun loadChannelPlaylistFeed(channelId: String, playlistId: String, limit: Int):
            FeedResult<Video> {

        if (isFeedOver) {
            return FeedResult.FeedOver
        }

        // Paging needs both ids; if either is missing, the feed is created again and the first
        // limit items are fetched.
        if (nextCursorId == null || feedId == null) {
            return createChannelPlaylistFeed2(channelId, playlistId, limit)
        } else {
            return loadChannelPlaylistFeedPage(limit)
        }
    }

    suspend fun loadChannelPlaylistFeedPage(limit: Int): FeedResult<Video> {
        val query = "{\n" +
                "  feed(id: \"" + feedId + "\")\n" +
                "  {\n" +
                "    ... on Feed { \n" +
                "      id\n" +
                "      itemsConnection(first: " + limit + ", after: \"" + nextCursorId + "\") {\n" +
                pageInfo +
                "        edges {\n" +
                "          cursor\n" +
                "          variant\n" +
                node + "                       }\n" +
                "                   }\n" +
                "      }\n" +
                "    ... on FeedNotFoundError {\n" +
                "      message\n" +
                "    }\n" +
                "  ... on Error{ \n" +
                "   message\n" +
                "   }\n" +
                "  }\n" +
                "}"

        return createAndExecuteFeedRequest(query)
    }

}
