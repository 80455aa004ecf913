package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

class RecommendedVideoFeedRepository : VideoFeedRepository() {
    suspend fun queryDiscoverFeed(limit: Int): FeedResult<Video> {
        val query =
            "mutation {\n  createDiscoverFeed {\n  ... on Feed { \n     id\n    itemsConnection(first: $limit) {\n$pageInfo      edges {\n        cursor\n        variant\n$node                       }\n                   }\n      }\n  ... on Error{ \n   message\n   }\n }\n}"
        // parseResponse stores the returned id and endCursor, which later calls use to page
        // through this feed.
        return createAndExecuteFeedRequest(query)
    }

    suspend fun loadFeedPage(limit: Int = 20): FeedResult<Video> {
        // A finished feed never sends another request. Resuming needs both the cursor and the feed
        // id; otherwise a new discover feed is created and paging starts over.
        return if (isFeedOver) {
            FeedResult.FeedOver
        } else if (nextCursorId != null && feedId != null) {
            queryFeedById(limit)
        } else {
            queryDiscoverFeed(limit)
        }
    }

    /**
     * Queries the API for an existing feed based on feedId.
     * Note: a nextCursorId must be present in the attempt to find an
     * existing feed.  Otherwise, we won't know where to resume pagination.
     */
    suspend fun queryFeedById(limit: Int): FeedResult<Video> {
        FwSDK.log("createFeed")
        val query =
            "{\n  feed(id: \"${feedId}\")\n  {\n    ... on Feed { \n      id\n      itemsConnection(first: $limit, after: \"$nextCursorId\") {\n$pageInfo        edges {\n          cursor\n          variant\n$node                       }\n                   }\n      }\n    ... on FeedNotFoundError {\n      message\n    }\n  ... on Error{ \n   message\n   }\n  }\n}"
        // A "Feed not found." reply clears feedId and the cursor, so the next loadFeedPage creates
        // a fresh feed.
        return createAndExecuteFeedRequest(query)
    }
}
