/*
 * Loads a playlist group and its playlists page by page from a GraphQL endpoint through the base
 * class's createAndExecuteFeedRequest. loadPlaylists builds the connection arguments from the
 * stored cursor, and getPlaylistsQuery embeds them in the query. parseResponse reads the group's
 * metadata into the properties, advances the cursor and the feed-over flag, and maps each edge to
 * a PlaylistItem. Once the cursor runs out, loadPlaylists returns FeedOver without sending a
 * request.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.models.PlaylistItem
import org.json.JSONObject

class PlaylistGroupFeedRepository() : AbstractFeedRepository<PlaylistItem>() {

    // Feed related fields
    @get:JvmName("channelIdValue")
    var channelId: String? = null
        private set
    @get:JvmName("nameValue")
    var name: String? = null
        private set
    @get:JvmName("idValue")
    var id: Int = 0
        private set
    @get:JvmName("descriptionValue")
    var description: String? = null
        private set

    /**
     * groupId and connectionArgs are inserted into the query text as they are. The not-found
     * branch of the query asks only for message.
     */
    suspend fun getPlaylistsQuery(groupId: String, pageSize: Int, connectionArgs: String): FeedResult<PlaylistItem> {
        return createAndExecuteFeedRequest(
            "{ \n" +
                "  playlistGroup(id: \"$groupId\") {\n" +
                "    ... on PlaylistGroup {\n" +
                "      creator {\n" +
                "        id\n" +
                "        avatarUrl\n" +
                "        followersCount\n" +
                "      }\n" +
                "      description\n" +
                "      id\n" +
                "      name\n" +
                "      \n" +
                "      playlistsConnection ($connectionArgs) {\n" +
                "        pageInfo {\n" +
                "          hasNextPage\n" +
                "          endCursor\n" +
                "        }\n" +
                "        \n" +
                "        edges { \n" +
                "          \n" +
                "          node {            \n" +
                "            id\n" +
                "            name\n" +
                "            thumbnailUrl\n" +
                "          }\n" +
                "        }\n" +
                "      }\n" +
                "      \n" +
                "    }\n" +
                "    ... on PlaylistGroupNotFoundError {\n" +
                "      message\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )
    }

    fun getChannelId() = channelId

    fun getName() = name

    fun getId() = id

    fun getDescription() = description

    override fun parseResponse(responseString: String?): FeedResult<PlaylistItem> {
        // A null or empty body gives an Error with an empty message. Any key missing further down
        // makes org.json throw a JSONException.
        if (responseString == null || responseString.isEmpty()) {
            return FeedResult.Error("")
        }
        val response = JSONObject(responseString)
        val data = response.getJSONObject("data")
        val playlistGroup = data.getJSONObject("playlistGroup")
        name = playlistGroup.getString("name")
        id = playlistGroup.getInt("id")
        description = playlistGroup.getString("description")
        val creator = playlistGroup.getJSONObject("creator")
        channelId = creator.getString("id")

        val playlistsConnection = playlistGroup.getJSONObject("playlistsConnection")
        val edges = playlistsConnection.getJSONArray("edges")
        val edgeCount = edges.length()
        val pageInfo = playlistsConnection.getJSONObject("pageInfo")

        // optString yields the text "null" for a JSON null cursor, which is taken to mean there
        // are no further pages. hasNextPage is stored but not consulted here.
        nextCursorId = pageInfo.optString("endCursor")
        hasNextPage = pageInfo.optBoolean("hasNextPage")
        isFeedOver = if (nextCursorId == null || nextCursorId == "null") true else false
        // A last page that still has edges returns them as a Feed. The next loadPlaylists call
        // then returns FeedOver without a request.
        if (isFeedOver && edges.length() <= 0) {
            return FeedResult.FeedOver
        }

        val parsedItems = ArrayList<PlaylistItem>()
        for (index in 0 until edgeCount) {
            val item = edges.getJSONObject(index)

            val node = item.getJSONObject("node")
            val playlistId = node.getString("id")
            val playlistName = node.getString("name")
            val thumbnailUrl = node.getString("thumbnailUrl")
            val playlistItem = PlaylistItem(playlistId, playlistName, thumbnailUrl)
            parsedItems.add(playlistItem)
        }
        return FeedResult.Feed<PlaylistItem>(parsedItems)
    }

    suspend fun loadPlaylists(groupId: String, pageSize: Int): FeedResult<PlaylistItem> {
        if (isFeedOver) { return FeedResult.FeedOver }
        // On the first call, pageSize 20 gives "first: 20". After a page ending at cursor "c1", it
        // gives "first: 20, after : \"c1\"".
        val args = if (nextCursorId == null)
            "first: $pageSize"
        else
            "first: $pageSize, after : \"$nextCursorId\""
        return getPlaylistsQuery(groupId, pageSize, args)
    }
}
