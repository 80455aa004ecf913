/*
 * Runs when a queued fetch fails: it may log the host's current items, removes the head request,
 * reports the error to that request's owner and then starts the next queued request, so later
 * requests still get fetched.
 */
package app.peltedor.data

import app.daldelia.json.StoryEvent
import com.appsamurai.peltedor.PeltedorDataSource
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/** Error callback: sends an OnScreen event for the local data source, drops the failed request and fetches the next queued one. */
internal class QuizErrorHandler(
    private val host: PeltedorDataLoader,
    private val callbacks: NetworkQueueItem
) : (String) -> Unit {

    override fun invoke(errorMessage: String) {
        host.daldeLiaItems?.let { stories ->
            if (stories.isNotEmpty()) {
                host.peltedorTracker.trackEvent(
                    StoryEvent.OnScreen,
                    null,
                    null,
                    eventDataProperties = buildJsonObject {
                        put("d_s", PeltedorDataSource.Local.value)
                        putJsonArray("sg_ids") { stories.forEach { add(it.id) } }
                    }
                )
            }
        }

        // The head is taken to be the failed request; the emptiness check and the removal share
        // one lock so another thread cannot empty the queue between them.
        synchronized(host.networkQueue) {
            if (host.networkQueue.items.isNotEmpty()) {
                host.networkQueue.items.removeAt(0)
            }
        }
        callbacks.onDataLoadFailed.invoke(errorMessage)

        // The next head is read under a separate lock, so the failure callback above and
        // fetchFromApi below both run without holding it.
        val nextQueueItem = synchronized(host.networkQueue) {
            host.networkQueue.items.firstOrNull()
        }
        nextQueueItem?.let { host.fetchFromApi(StoryGroupsSyncHandler(host, it), QuizErrorHandler(host, it)) }
    }
}
