/*
 * Pages through a channel's personalized feed over GraphQL. loadChannelFeed returns FeedOver once
 * the inherited isFeedOver is set. It creates the feed through a mutation while the inherited
 * feedId or nextCursorId is null. Otherwise it reads the next limit items of that feed after the
 * stored cursor. Both requests go through the inherited createAndExecuteFeedRequest.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class ChannelVideoFeedRepository : VideoFeedRepository() {

    /**
     * A missing channel comes back as ChannelNotFoundError, with only a message instead of a Feed.
     */
    suspend fun createChannelFeed(channelId: String, limit: Int): FeedResult<Video> {
        val query = "mutation {\n" +
                "  createChannelPersonalizedFeed(channelId: \"" + channelId + "\")  {\n" +
                "  ... on Feed { \n" +
                "     id\n" +
                "    itemsConnection(first: " + limit + ") {\n" +
                pageInfo +
                "      edges {\n" +
                "        cursor\n" +
                "        variant\n" + node + "                       }\n" +
                "                   }\n" +
                "      }\n" +
                "  ... on ChannelNotFoundError{ \n" +
                "   message\n }\n" +
                "  ... on Error{ \n" +
                "   message\n }\n }\n" +
                "}"

        return createAndExecuteFeedRequest(query)
    }

    suspend fun loadChannelFeed(channelId: String, limit: Int): FeedResult<Video> {

        if (isFeedOver) {
            return FeedResult.FeedOver
        }

        if (nextCursorId == null || feedId == null) {
            return createChannelFeed(channelId, limit)
        } else {
            return loadChannelFeedPage(limit)
        }
    }

    /**
     * Reads feedId and nextCursorId as they stand; if it is called directly while either is null,
     * the text null is spliced into the query.
     */
    suspend fun loadChannelFeedPage(limit: Int): FeedResult<Video> {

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
