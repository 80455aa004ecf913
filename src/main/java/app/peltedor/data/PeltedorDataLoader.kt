/*
 * Loads story groups into memory from a local cache file, the API or, as a fallback, the CDN, and
 * hands the resulting list to callbacks and to onStoriesChanged. loadStories queues a request and
 * posts the first one to the main looper, which leads to fetchFromApi. fetchFromApi applies any
 * cached text first, then sends an API request. A successful response overwrites the cache, and a
 * failure falls back to the CDN only when nothing local was applied. Every payload passes through
 * applyResponse, which parses it, drops expired stories, restores seen flags from shared
 * preferences, fills templated groups through updateStories and re-sorts the list.
 */
package app.peltedor.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import androidx.core.content.edit
import app.daldelia.json.EventSender
import app.daldelia.json.StoryEvent
import app.peltedor.data.DataCache
import app.peltedor.util.Logs
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.ad.PeltedorAdViewListener
import java.io.File
import kotlin.math.min
import kotlin.properties.Delegates
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONArray
import org.json.JSONObject

/**
 * onAdRequest and onAdLoad are only passed on to the lazily built ad loader, while initStory seeds
 * both peltedorInit and the data cache.
 */
internal class PeltedorDataLoader(
    internal val context: Context,
    initStory: PeltedorInit,
    internal var peltedorTracker: EventSender,
    onAdRequest: (PeltedorAdViewListener) -> Unit,
    onAdLoad: (DaldeLiaItem, DaldeLiaItem) -> Unit,
) {

    /**
     * Holds the last payload that decoded in applyResponse; a payload that fails to decode leaves
     * it unchanged.
     */
    var cachedResponse: PeltedorData? = null
        private set

    /**
     * Ordered list handed to callers; it is null until a payload is applied, rebuilt by
     * applyResponse, edited in place by updateStories and replaced by a sorted copy in
     * sortAndNotify.
     */
    var daldeLiaItems: MutableList<DaldeLiaItem>? = null
        private set

    /**
     * Templated groups of the last applied payload, kept aside so updateStories can rebuild them
     * from their copies each time the template inputs change.
     */
    var pendingStories: List<DaldeLiaItem>? = null
        private set

    var dataLoaded: Boolean = false

    /**
     * Invoked by sortAndNotify with the re-sorted list after each applied payload.
     */
    var onStoriesChanged: ((List<DaldeLiaItem>) -> Unit)? = null

    /**
     * Any assignment reruns updateStories, even one with an equal value, because the observer
     * ignores the old and new values.
     */
    internal var peltedorInit: PeltedorInit by Delegates.observable(initStory) { _, _, _ ->
        updateStories()
    }

    /**
     * Rows of user values keyed by the strings found in template fields; at most priority.limit
     * rows per group become stories.
     */
    internal var peltedorUserTemplateData: List<Map<String, Any?>> by Delegates.observable(ArrayList()) { _, _, _ ->
        updateStories()
    }

    /**
     * Keys are "<groupId>_<storyId>" with the value true for each seen story; saveSeenState writes
     * them and applyResponse reads them back.
     */
    private val seenStateSharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("peltedor_seen_state", Context.MODE_PRIVATE)
    }
    /**
     * Its items list holds pending loadStories requests and is guarded by synchronizing on the
     * queue itself.
     */
    internal val networkQueue: NetworkQueue by lazy { NetworkQueue(this) }
    val adLoader: PeltedorAdLoader by lazy { PeltedorAdLoader(onAdRequest, onAdLoad) }
    val dataCache: DataCache by lazy { DataCache(context, initStory) }
    /**
     * ignoreUnknownKeys lets payloads carry fields that the model classes do not declare.
     */
    private val jsonParser: Json by lazy { Json { ignoreUnknownKeys = true } }
    private val requestQueue by lazy { Volley.newRequestQueue(context) }

    /**
     * Runs under the loader's monitor and builds up to priority.limit stories per templated group,
     * one per template row. A group is re-inserted only when integration matches
     * expectedIntegration and at least one story survives. Example: limit 5 with 3 rows gives 3
     * candidate rows; if the icon is templated and no row has the icon key, integration stays 0
     * against an expected 1, so the group is left out.
     */
    internal fun updateStories() {
        synchronized(this@PeltedorDataLoader) {
            // With no applied payload, pendingStories is null and the list is left untouched.
            val updatedItems = pendingStories?.map { it.copy() } ?: return
            // Toplu olarak item güncelleme
            if (updatedItems.isEmpty()) return
            // Priority groups are removed before any check on the template data, so an empty
            // peltedorUserTemplateData leaves none of them in the list.
            daldeLiaItems?.removeAll { it.template != null }
            if (peltedorUserTemplateData.isEmpty()) return

            // Generated stories get ids counting down from -1 across all groups in one run. A
            // first group keeping three stories uses -1, -2 and -3, and the next group starts at
            // -4. These ids become part of the seen-state keys.
            var nextStoryId = -1
            for (part in updatedItems) {
                val priority = part.template ?: return
                // Beklenen entegrasyonlar
                val expectedIntegration = (if (part.isTemplateGroupIcon) 1 else 0) + (if (part.isTemplateGroupTitle) 1 else 0)
                // The group's first story is the model that each generated story is copied from.
                val userData = part.items[0]
                var integration = 0
                val updatedGroupItems = arrayListOf<PeltedorItem>()

                // Example: 7 rows with a limit of 3 give 3 candidate stories, and 2 rows with a
                // limit of 3 give 2.
                val count = min(peltedorUserTemplateData.size, priority.limit)
                for (index in 0 until count) {
                    // localListIndex records the template row the story was built from.
                    val peltedorItem = userData.copy().apply {
                        this.localListIndex = index
                    }
                    val data = peltedorUserTemplateData[index]

                    // Group fields filled from the template data row
                    val dataIconUrl = data[part.iconUrl] as? String
                    if (part.isTemplateGroupIcon && dataIconUrl != null) {
                        part.iconUrl = dataIconUrl
                        integration++
                    }

                    val dataTitle = data[part.title] as? String
                    if (part.isTemplateGroupTitle && dataTitle != null) {
                        part.title = dataTitle
                        integration++
                    }

                    // A templated story without a matching value is left out
                    val dataStoryTitle = data[peltedorItem.title] as? String
                    if (peltedorItem.isTemplateStoryTitle && dataStoryTitle != null) {
                        peltedorItem.applyTitle(dataStoryTitle)
                    } else if (peltedorItem.isTemplateStoryTitle) {
                        continue
                    } else if (part.isTemplateGroupTitle && dataTitle != null) {
                        userData.applyTitle(dataTitle)
                        peltedorItem.applyTitle(dataTitle)
                        updatedGroupItems.forEach { storyItem ->
                            storyItem.applyTitle(dataTitle)
                        }
                    }

                    // The story is kept only if every templated layer got a value
                    var templatedLayers = 0
                    var filledLayers = 0
                    // A null layers list leaves both counters at 0, so the story is kept.
                    peltedorItem.media.layers?.forEach { layer ->
                        if (layer?.isTemplateLayer == true) {
                            templatedLayers++
                        }
                        // A templated layer of a type not handled below is counted in
                        // templatedLayers but can never be filled, so its story is dropped.
                        when (val content = layer?.peltedorLayer) {
                            is RichTextLayer -> {
                                val value = data[content.text] as? String
                                if (layer?.isTemplateLayer == true && value != null) {
                                    filledLayers++
                                    content.text = value
                                }
                            }
                            is ButtonActionLayer -> {
                                val text = data[content.buttonText] as? String
                                val actionUrl = data[content.actionUrl] as? String
                                // The button counts as filled only when both its text and its URL
                                // are found in the row.
                                if (layer?.isTemplateLayer == true && text != null && actionUrl != null) {
                                    filledLayers++
                                    content.buttonText = text
                                    content.actionUrl = actionUrl
                                }
                            }
                            is CtaButtonLayer -> {
                                val value = data[content.actionUrl] as? String
                                if (layer?.isTemplateLayer == true && value != null) {
                                    filledLayers++
                                    content.actionUrl = value
                                }
                            }
                            is PeltedorImageLayer -> {
                                // An image layer with any other fill type is never counted as
                                // filled, so if it is templated its story is dropped.
                                if (content.fillType == PeltedorImageLayer.FillType.ImageUrl) {
                                    val value = data[content.imageUrl] as? String
                                    if (layer?.isTemplateLayer == true && value != null) {
                                        filledLayers++
                                        content.imageUrl = value
                                    }
                                }
                            }
                            is ProductLinkLayer -> {
                                val value = data[content.label] as? String
                                if (layer?.isTemplateLayer == true && value != null) {
                                    filledLayers++
                                    content.label = value
                                }
                            }
                            is TitledThemeLayer -> {
                                val value = data[content.title] as? String
                                if (layer?.isTemplateLayer == true && value != null) {
                                    filledLayers++
                                    content.title = value
                                }
                            }
                        }
                    }
                    // Example: two templated layers where only the rich text is found in the row
                    // give 1 against 2, so the story is skipped and nextStoryId is not used up.
                    if (filledLayers == templatedLayers) {
                        peltedorItem.storyId = nextStoryId
                        updatedGroupItems.add(peltedorItem)
                        nextStoryId--
                    }
                }

                // A group whose rows all failed is not re-added, so it stays removed from
                // daldeLiaItems.
                if ((integration == expectedIntegration) && updatedGroupItems.isNotEmpty()) {
                    part.items = updatedGroupItems
                    // The group is reset to unseen and marked loaded, which affects its place in
                    // insertSorted and sortAndNotify.
                    part.isSeen = false
                    part.isLoaded = true
                    daldeLiaItems?.let { insertSorted(it, part) }
                    // insertSorted adds nothing to an empty list, so this step covers the first
                    // insertion.
                    if (daldeLiaItems?.isEmpty() == true) {
                        daldeLiaItems?.add(0, part)
                    }
                }
            }
        }
    }

    /**
     * Places updated before the first group with a higher order or the first group not yet loaded;
     * otherwise it goes after the last group. Example: loaded orders [1, 4] with an updated order
     * of 3 insert at index 1, and loaded orders [1, 2] append at index 2. Each branch returns
     * right after adding, so the iteration does not continue over the changed list.
     */
    private fun insertSorted(stories: MutableList<DaldeLiaItem>, updated: DaldeLiaItem) {
        stories.forEachIndexed { index, current ->
            when {
                current.order > updated.order -> {
                    stories.add(index, updated)
                    return
                }
                !current.isLoaded -> {
                    stories.add(index, updated)
                    return
                }
                index + 1 == stories.size -> {
                    stories.add(index + 1, updated)
                    return
                }
            }
        }
    }

    /**
     * Only the call that makes the queue non-empty starts a load, posted to the main looper. Calls
     * made while an item is still queued only add their item.
     */
    fun loadStories(
        onDataLoaded: (List<DaldeLiaItem>, PeltedorDataSource) -> Unit,
        onDataLoadFailed: (String) -> Unit
    ) {
        val queue = networkQueue
        val networkQueueItem = NetworkQueueItem(onDataLoaded, onDataLoadFailed)
        // Only the first queued request starts loading
        val queueItem = synchronized(queue) {
            queue.items.add(networkQueueItem)
            // A size of 1 means this call's item is the only one, so this caller starts the load.
            if (queue.items.size == 1) queue.items.first() else null
        }
        if (queueItem != null) {
            Handler(context.mainLooper).post {
                processQueueItem(queueItem)
            }
        }
    }

    /**
     * The queued item is wrapped in StoryGroupsSyncHandler and QuizErrorHandler, which serve as
     * the success and failure callbacks of fetchFromApi.
     */
    private fun processQueueItem(it: NetworkQueueItem?) {
        it?.apply {
            fetchFromApi(StoryGroupsSyncHandler(this@PeltedorDataLoader, this), QuizErrorHandler(this@PeltedorDataLoader, this))
        }
    }

    /**
     * Reached only from onApiError when no local data was applied; the {token} placeholder in the
     * URL is replaced by peltedorId.
     */
    private fun fetchFromCdn(
        onDataLoaded: (List<DaldeLiaItem>, Boolean, PeltedorDataSource) -> Unit,
        onDataLoadFailed: (String) -> Unit
    ) {
        val request =
            CdnRequest(
                url = PeltedorEnvironment.Default.cdnUrl.replace("{token}", peltedorInit.peltedorId),
                listener = { response -> onCdnResponse(onDataLoaded, onDataLoadFailed, response) },
                errorListener = { error -> onCdnLoadFailed(onDataLoadFailed, error) }
            )

        // Starts with a 10000 ms timeout and allows 3 retries; setShouldCache(false) stops Volley
        // from answering from its own HTTP cache.
        request.setRetryPolicy(DefaultRetryPolicy(10000, 3, 1.0f))
        request.setShouldCache(false)
        val queue = requestQueue
        queue.add(request)
    }

    private fun onCdnLoadFailed(
        onDataLoadFailed: (String) -> Unit,
        it: VolleyError
    ) {
        // The failure is logged and tracked with the Volley error text, while the caller receives
        // only a generic message.
        Logs.log("CDN data load failed:$it")
        peltedorTracker.trackEvent(
            StoryEvent.CDNLoadFailed,
            null,
            null,
            eventDataProperties = buildJsonObject {
                put("error", it.toString())
            }
        )
        onDataLoadFailed("Network error has occurred.")
    }

    private fun onCdnResponse(
        onDataLoaded: (List<DaldeLiaItem>, Boolean, PeltedorDataSource) -> Unit,
        onDataLoadFailed: (String) -> Unit,
        it: String?
    ) {
        // applyResponse returns false for null, so the text is non-null here. The cache file is
        // rewritten only after the text has parsed, so an undecodable payload never replaces
        // cached data.
        if (applyResponse(it)) {
            dataCache.write(it!!)
            onDataLoaded(daldeLiaItems ?: emptyList(), true, PeltedorDataSource.CDN)
        } else {
            onDataLoadFailed("Unexpected error has occurred. Data from CDN couldn't be decoded.")
        }
    }

    private fun onApiResponse(
        onDataLoaded: (List<DaldeLiaItem>, Boolean, PeltedorDataSource) -> Unit,
        onDataLoadFailed: (String) -> Unit,
        it: JSONObject
    ) {
        // The JSON object is turned back into text so it follows the same parse and cache path as
        // the CDN text.
        val response = it.toString()
        if (applyResponse(response)) {
            dataCache.write(response)
            onDataLoaded(daldeLiaItems ?: emptyList(), true, PeltedorDataSource.API)
        } else {
            onDataLoadFailed("Unexpected error has occurred. Data couldn't be decoded.")
        }
    }

    private fun onApiError(
        localDataExists: Boolean,
        onDataLoaded: (List<DaldeLiaItem>, Boolean, PeltedorDataSource) -> Unit,
        onDataLoadFailed: (String) -> Unit,
        it: VolleyError
    ) {
        // When no network response is attached, as with a timeout, the status is logged and
        // tracked as 500.
        Logs.log(
            "API data load failed:$it:${it.networkResponse?.statusCode ?: 500}"
        )
        peltedorTracker.trackEvent(
            StoryEvent.ApiLoadFailed,
            null,
            null,
            eventDataProperties = buildJsonObject {
                put("error", "$it:${it.networkResponse?.statusCode ?: 500}")
            }
        )

        // If no local data was loaded, fall back to the CDN
        if (!localDataExists) {
            fetchFromCdn(onDataLoaded, onDataLoadFailed)
        } else {
            // Otherwise keep the locally cached data
            onDataLoaded(daldeLiaItems ?: emptyList(), true, PeltedorDataSource.Local)
        }
    }

    /**
     * When cached text applies, it is reported first with the Boolean false, and then the API is
     * queried. The later API, CDN or local fallback result is reported with true, so the Boolean
     * separates the early local result from the final one. A blank peltedorId fails at once
     * without reading the cache.
     */
    internal fun fetchFromApi(
        onDataLoaded: (List<DaldeLiaItem>, Boolean, PeltedorDataSource) -> Unit,
        onDataLoadFailed: (String) -> Unit
    ) {
        if (peltedorInit.peltedorId.isBlank()) {
            onDataLoadFailed("Please set peltedorId to a valid value. peltedorId is ${peltedorInit.peltedorId}")
            return
        }

        // Seen flags are saved before the cache is applied, because applyResponse rebuilds
        // daldeLiaItems and reads the flags back from preferences.
        saveSeenState()
        val cache = dataCache
        var cachedData = cache.cachedData
        // The in-memory copy is used when it is set; otherwise the file is read and stored in
        // cache.cachedData for later calls. When no file exists, there is no local result.
        if (cachedData == null) {
            cachedData = if (!File(cache.context.filesDir, cache.fileName).exists()) {
                null
            } else {
                cache.context.openFileInput(cache.fileName).use {
                    it.bufferedReader().readText()
                }.also { cache.cachedData = it }
            }
        }
        // This result chooses the path in onApiError: the CDN when it is false, or the local list
        // again when it is true.
        val localDataLoaded = applyResponse(cachedData)
        if (localDataLoaded) {
            onDataLoaded(daldeLiaItems ?: emptyList(), false, PeltedorDataSource.Local)
        }

        val request =
            ApiRequest(
                this,
                url = PeltedorEnvironment.Default.apiUrl.replace("{token}", peltedorInit.peltedorId),
                listener = { response -> onApiResponse(onDataLoaded, onDataLoadFailed, response) },
                errorListener = { error -> onApiError(localDataLoaded, onDataLoaded, onDataLoadFailed, error) }
            )

        request.setRetryPolicy(DefaultRetryPolicy(10000, 3, 1.0f))
        request.setShouldCache(false)
        requestQueue.add(request)
    }

    /**
     * Replaces each @{key} placeholder, allowing one optional whitespace character inside each
     * brace, with the user value. For example, a "city" entry turns both "@{city}" and "@{ city }"
     * into its value. Regex.escape and escapeReplacement keep regex characters in keys and "$" or
     * "\" in values literal. Any exception returns null.
     */
    private fun parseStoryGroups(response: String): PeltedorData? {
        var text = response
        // Substitute user data placeholders such as @{key}
        for ((key, value) in peltedorInit.userData) {
            text = Regex("@\\{\\s?${Regex.escape(key)}\\s?\\}").replace(text, Regex.escapeReplacement(value))
        }
        return try {
            val json = JSONObject(text)
            // Groups without a template that still hold unresolved placeholders are dropped
            val excludedGroupIds = ArrayList<Int>()
            // A missing or non-array story_groups throws, so the function returns null and
            // applyResponse decodes the raw text instead.
            val length = (json.get("story_groups") as JSONArray).length()
            for (index in 0 until length) {
                val groupItem = (json.get("story_groups") as JSONArray).get(index) as? JSONObject ?: continue
                val template = if (groupItem.has("template")) groupItem.get("template") as? JSONObject else null
                // Only groups without a "template" object are checked, since templated groups keep
                // their placeholders for updateStories to fill from peltedorUserTemplateData.
                if (template == null && Regex("@\\{\\s?\\w+\\s?\\}").containsMatchIn(groupItem.toString())) {
                    excludedGroupIds.add(groupItem.getInt("group_id"))
                }
            }
            val data = jsonParser.decodeFromString(PeltedorDataSerializer, text)
            // The excluded ids are compared with each decoded group's id.
            data.stories = data.stories.filter { !excludedGroupIds.contains(it.id) }
            data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns false only for null text or a payload that cannot be decoded. On success it replaces
     * daldeLiaItems, restores seen flags, refills templated groups and notifies listeners, in that
     * order. The seen flags are set before sortAndNotify because it ranks groups by isSeen.
     */
    private fun applyResponse(response: String?): Boolean {
        if (response == null) {
            return false
        }

        try {
            // If parsing with user data fails, the raw response is decoded without substitution.
            // If that also throws, the failure is tracked and false is returned, leaving
            // daldeLiaItems as it was.
            cachedResponse = parseStoryGroups(response) ?: jsonParser.decodeFromString(PeltedorDataSerializer, response)
            // Expired stories and groups are dropped before anything else reads the list.
            daldeLiaItems = (cachedResponse?.stories).removeExpired().toMutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            peltedorTracker.trackEvent(
                StoryEvent.ParseFailed,
                null,
                null,
                eventDataProperties = buildJsonObject {
                    put("error", e.localizedMessage)
                }
            )
            return false
        }

        seenStateSharedPreferences.all.let {
            daldeLiaItems?.forEach { daldeLia ->
                daldeLia.items.forEach { daldeLiaItem ->
                    daldeLiaItem.hasSeen = (it["${daldeLia.id}_${daldeLiaItem.storyId}"] as? Boolean) == true
                }
                daldeLia.refresh()
            }
        }

        // updateStories removes these templated groups from daldeLiaItems and re-adds the ones it
        // can fill.
        pendingStories = daldeLiaItems?.filter { it.template != null }
        updateStories()
        sortAndNotify()
        return true
    }

    /**
     * Sorts unseen groups before seen ones, then loaded before not loaded, then by order. Example:
     * a seen group with order 1 lands after an unseen group with order 9. Each group's index is
     * then set to its position.
     */
    private fun sortAndNotify() {
        daldeLiaItems?.forEach { it.refresh() }
        daldeLiaItems = daldeLiaItems?.sortedWith(
            compareBy<DaldeLiaItem>({ group -> group.isSeen }, { group -> !group.isLoaded }, { group -> group.order })
        )?.onEachIndexed { index, daldeLia ->
            daldeLia.index = index
        }?.toMutableList()
        daldeLiaItems?.let { onStoriesChanged?.invoke(it) }
    }

    /**
     * Only true flags are written, and this method never removes keys, so a stored flag stays in
     * preferences.
     */
    internal fun saveSeenState() {
        seenStateSharedPreferences.edit {
            daldeLiaItems?.forEach { daldeLia ->
                daldeLia.items.forEach { daldeLiaItem ->
                    if (daldeLiaItem.hasSeen) {
                        putBoolean("${daldeLia.id}_${daldeLiaItem.storyId}", true)
                    }
                }
            }
            apply()
        }
    }

    /**
     * A missing endTime or expireTime counts as never expiring. A group is kept only when it has
     * not expired and still has at least one unexpired story. As a side effect, the group's items
     * are replaced by the surviving stories. A null list yields an empty list.
     */
    private fun List<DaldeLiaItem>?.removeExpired(): List<DaldeLiaItem> =
        this?.filter { group ->
            group.items.filter { (it.endTime ?: Long.MAX_VALUE) > System.currentTimeMillis() }
                .let { storyItems ->
                    group.items = ArrayList(storyItems)
                    (group.expireTime ?: Long.MAX_VALUE) > System.currentTimeMillis() && storyItems.isNotEmpty()
                }
        } ?: emptyList()
}
