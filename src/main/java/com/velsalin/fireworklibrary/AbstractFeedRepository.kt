/*
 * Builds a POST request that sends a GraphQL query to the base URL's /graphiql endpoint with every
 * SDK request header added. It then runs the call on the IO dispatcher and passes the body text to
 * the subclass's parseResponse. A failed HTTP status reaches parseResponse as null, so each
 * subclass decides what an error result looks like. The fields feedId, hasNextPage, nextCursorId
 * and isFeedOver hold paging state, but this class never reads or writes them.
 */
package com.velsalin.fireworklibrary

import com.velsalin.fireworklibrary.models.FeedResult
import com.velsalin.fireworklibrary.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

abstract class AbstractFeedRepository<T : Any> {
    abstract fun parseResponse(response: String?): FeedResult<T>

    fun buildRequest(query: String): Request {
        val requestBuilder = Request.Builder()
            .url("${Util.getBaseUrl()}/graphiql")
            .post(
                RequestBody.create(
                    "application/graphql".toMediaTypeOrNull(),
                    query
                )
            )
        val headers = FwSDK.requestHeaders
        for ((key, value) in headers.entries) {
            requestBuilder.addHeader(key, value)
        }

        return requestBuilder.build()
    }

    var feedId: String? = null
    var hasNextPage: Boolean = true
    var nextCursorId: String? = null
    var isFeedOver = false
    suspend fun createAndExecuteFeedRequest(query: String): FeedResult<T> = coroutineScope {
        async(Dispatchers.IO) {
            val request = buildRequest(query)
            val call = FwSDK.getFeedClient().newCall(request)
            // use closes the response once parsing returns; a successful reply with no body also
            // reaches parseResponse as null.
            call.execute().use { response ->
                if (response.isSuccessful) {
                    parseResponse(response.body?.string())
                } else {
                    parseResponse(null)
                }
            }
        }.await()
    }
}
