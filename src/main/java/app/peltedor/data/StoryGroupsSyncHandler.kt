/*
 * Handles the outcome of a story-group fetch by recording success on the loader and handing the
 * groups and source to the waiting queue item. On success it also logs an on-screen event, drops
 * the first queued request and starts the next one if any remains. Each new fetch is chained with
 * a fresh handler and error handler bound to that next item.
 */
package app.peltedor.data

import app.daldelia.json.StoryEvent
import com.appsamurai.peltedor.PeltedorDataSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal class StoryGroupsSyncHandler(private val owner: PeltedorDataLoader, private val onGroupsUpdated: NetworkQueueItem) : (List<DaldeLiaItem>, Boolean, PeltedorDataSource) -> Unit {


    override fun invoke(groups: List<DaldeLiaItem>, isSuccess: Boolean, source: PeltedorDataSource) {
        // Also set on failure, so dataLoaded reflects only the latest fetch.
        owner.dataLoaded = isSuccess

        onGroupsUpdated.onDataLoaded(groups, source)

        // On failure none of the steps below run, so the queue stays unchanged and no further
        // fetch starts here.
        if (isSuccess) {
            // track on screen event
            owner.peltedorTracker.trackEvent(StoryEvent.OnScreen, null, null, eventDataProperties = buildJsonObject {
                put("d_s", source.value)
                putJsonArray("sg_ids", DaldeLiaIdsJsonArray(groups))
            })

            // process next request
            owner.networkQueue.apply {
                // The removal and the next-item lookup take the queue lock separately, so other
                // threads may change the queue between them.
                synchronized(this) {
                    if (this.items.isNotEmpty()) {
                        this.items.removeAt(0)
                    }
                }
            }

            owner.networkQueue.run {
                synchronized(this) {
                    if (this.items.isNotEmpty()) {
                        this.items.first()
                    } else {
                        null
                    }
                }
            }?.let {
                owner.fetchFromApi(StoryGroupsSyncHandler(owner, it), QuizErrorHandler(owner, it))
            }
        }
    }
}
