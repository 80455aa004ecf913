/*
 * Merges pages of videos into the inherited feedItems list and uses the set of encoded ids to drop
 * duplicates. An expired feed empties both the list and the set. Inserting a video at a position
 * also records its id, so later pages skip that video.
 */
package com.velsalin.fireworklibrary.views

import com.velsalin.fireworklibrary.FwSDK
import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.Video

/**
 * AbstractFeed for videos, skipping videos whose encoded id is already held
 */

abstract class AbstractVideoFeed(feedId: Int) : AbstractFeed<Video>(feedId) {
    protected open fun applyFeedResult(feed: FeedResult<Video>): FeedResult<Video> {
        return when (feed) {
            is FeedResult.FeedExpired -> {
                feedItems.clear()
                set.clear()
                FwSDK.trackEvent("feed:feed_id_expired", "embed_player", FwSDK.feedParams(feedId))
                feed
            }
            is FeedResult.Error -> {
                feed
            }
            is FeedResult.FeedOver -> {
                feed
            }
            is FeedResult.Feed -> {
                // Example: feedItems holds A and B, and the page brings B and C. B is already in
                // the set, so only C is appended and the list becomes A, B, C.
                feed.feed.forEach {
                    if (!set.contains(it.encodedId)) {
                        feedItems.add(it)
                        set.add(it.encodedId)
                    }
                }
                // The result wraps the whole accumulated feedItems list, not only the new page.
                FeedResult.Feed(feedItems)
            }
        }
    }

    /**
     * An index equal to the size appends at the end. The id is added whether or not it was already
     * held.
     */
    open fun insertVideo(index: Int, item: Video) {
        // skip the insertion when the index lies past the end of the list
        if (index <= feedItems.size) {
            set.add(item.encodedId)
            feedItems.add(index, item)
        }
    }
}
