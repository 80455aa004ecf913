/*
 * Keeps the chat and event state of one livestream, both live and during replay. In live mode,
 * getLiveMessages connects the websocket and consumes its events in a loop, turning each event
 * type into an update of one of the LiveData fields. In replay mode, past messages and actions are
 * fetched page by page into maps keyed by whole seconds. Then setCurrentPlayback and
 * syncActionsUpTo rebuild the visible chat list and the pin and highlight state for any playback
 * time, forward or backward. Live and replay share the same chats list, and entity enable and
 * disable events reach callers only while a Flow collector has installed its callback.
 */
package com.velsalin.fireworklibrary.chat.data

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.velsalin.fireworklibrary.FireworkLiveStream
import com.velsalin.fireworklibrary.api.ChatRemoteDataSource
import com.velsalin.fireworklibrary.chat.WebsocketSourceInterface
import com.velsalin.fireworklibrary.chat.api.model.Action
import com.velsalin.fireworklibrary.data.Entity
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.data.model.PinnedMessage
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import com.velsalin.fireworklibrary.utils.MapperFactory
import com.velsalin.fireworklibrary.utils.MessageMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import java.util.Stack
import java.util.UUID

/**
 * websocketSource carries both outgoing sends and incoming events, while liveStreamId selects
 * whose past chats and actions the remote source returns.
 */
internal class ChatRepositoryImpl(
    private val websocketSource: WebsocketSourceInterface,
    private val chatRemoteDataSource: ChatRemoteDataSource,
    private val liveStreamId: String
) : ChatRepository {

    /**
     * Set while a collector of disabledEntity is active and cleared when that flow closes, so a
     * second collector replaces the first one's callback.
     */
    var disabledEntityCallback: EntityCallback? = null
    var enabledEntityCallback: EntityCallback? = null

    /**
     * Once set, later subscribe attempts return at once, so repeated getLiveMessages calls never
     * start a second consume loop.
     */
    private var isSubscribed = false
    /**
     * The first whole second that the next forward scan of syncActionsUpTo inspects.
     */
    private var lastCheckedActionTime = 0
    /**
     * The first whole second that the next forward scan of syncChatsUpTo inspects.
     */
    private var startTime = 0
    /**
     * Paging cursors for past messages and past actions, passed back to the remote source on each
     * request.
     */
    private var since: Double = 0.0
    private var actionsSince: Double = 0.0

    /**
     * Actions applied during replay, with the most recent on top, popped to undo them when
     * playback moves backward.
     */
    private val actionStack = Stack<Action>()
    /**
     * Keyed by elapsedTime truncated to an Int, so two messages in the same second keep only the
     * one stored last.
     */
    private val hashMapMessages = HashMap<Int, ChatMessage>()
    /**
     * The list that both live and replay LiveData expose, so live events and replay syncing edit
     * the same list.
     */
    private val chats = arrayListOf<ChatMessage>()
    private val hashMapActions = HashMap<Int, Action>()

    private val messageMapper: MessageMapper = MapperFactory.messageMapper
    private val pinnedMessageMapper = MapperFactory.pinnedMessageMapper
    private val payloadEntityMapper = MapperFactory.payloadEntityMapper

    private val currentPlayback = MutableLiveData<Int>()

    private val _liveChat = MutableLiveData<List<ChatMessage>>()
    /**
     * Recomputed on each new playback time, but only while _replayChat has an active observer, as
     * Transformations.map works.
     */
    private val _replayChat: LiveData<List<ChatMessage>> = Transformations.map(currentPlayback) {
        syncChatsUpTo(it)
    }

    private val _pinnedMessage = MutableLiveData<PinnedMessage?>()
    override val pinnedMessage: LiveData<PinnedMessage?>
        get() = _pinnedMessage

    private val _replayUrl = MutableLiveData<String>()
    override val replayUrl: LiveData<String>
        get() = _replayUrl

    private val _viewerCount = MutableLiveData<Int>()
    override val viewerCount: LiveData<Int>
        get() = _viewerCount

    private val _heartCount = MutableLiveData<Int>()
    override val heartCount: LiveData<Int>
        get() = _heartCount

    private val _highlightEntity = MutableLiveData<Entity?>()
    override val highlightEntity: LiveData<Entity?>
        get() = _highlightEntity

    private val _unhighlightEntity = MutableLiveData<Entity?>()
    override val unhighlightEntity: LiveData<Entity?>
        get() = _unhighlightEntity

    private val _enableEntity = MutableLiveData<Entity>()

    private val _username = MutableLiveData<String>()
    override val username: LiveData<String>
        get() = _username

    private val _updateUsernameResult = MutableLiveData<String>()
    override val updateUsernameResult: LiveData<String>
        get() = _updateUsernameResult

    private val _livestream = MutableLiveData<Livestream>()

    private val _livestreamStatus = MutableLiveData<LiveStreamStatus>()
    override val livestreamStatus: LiveData<LiveStreamStatus>
        get() = _livestreamStatus

    /**
     * Suspends for as long as the event channel stays open, and consume cancels the channel when
     * the loop ends or throws.
     */
    private suspend fun subscribeToWebSocket() {
        if (isSubscribed) {
            return
        }
        isSubscribed = true
        websocketSource.receiveEvents()?.consume {
            for (data in this) {
                // Events without a payload are skipped whole, including event types whose branch
                // never reads the payload.
                data.payload?.also {
                    when (data.type) {
                        "message" -> {
                            // Mapping errors are caught and logged, so one malformed message does
                            // not end the consume loop.
                            try {
                                val message = messageMapper.map(it)

                                // A message from the current user's own username is also forwarded
                                // to FireworkLiveStream.sendChatMessage.
                                if (message.username == _username.value) {
                                    FireworkLiveStream.sendChatMessage(
                                        id = message.id,
                                        username = message.username,
                                        text = message.text
                                    )
                                }

                                chats.add(message)
                                _liveChat.value = chats
                            } catch (e: Throwable) {
                                Log.e("MESSAGE", e.message ?: "")
                            }
                        }

                        "join_reply" -> {
                            _username.value = it["username"] as String
                        }
                        "join_batch" -> {
                            // A missing or non-Double count throws here, and no catch covers this
                            // branch, so the error leaves consume and the event loop stops.
                            val viewersCount = (it["viewers_count"] as Double).toInt()
                            _viewerCount.value = viewersCount
                        }

                        "heart_batch" -> {
                            val heartCount = (it["batch_count"] as Double).toInt()
                            _heartCount.value = heartCount
                        }

                        "highlight_entity" -> {
                            val payload = it["payload"]
                            if (payload != null) {
                                _highlightEntity.value = payloadEntityMapper.map(payload as Map<String, Any>)
                            }
                        }

                        "unhighlight_entity" -> {
                            _highlightEntity.value = null
                        }

                        "update_username_ok" -> {
                            _username.value = it["message"] as String
                            // An empty result means success, while the error branch below puts the
                            // server's message text there instead.
                            _updateUsernameResult.value = ""
                        }

                        "update_username_error" -> {
                            _updateUsernameResult.value = it["message"] as String
                        }

                        "start_live_stream" -> {
                            _livestreamStatus.value = LiveStreamStatus.ACTIVE
                        }

                        "pause_live_stream" -> {
                            _livestreamStatus.value = LiveStreamStatus.PAUSED
                        }

                        "resume_live_stream" -> {
                            _livestreamStatus.value = LiveStreamStatus.ACTIVE
                        }

                        "complete_live_stream" -> {
                            // On completion the live list is emptied and the replay URL is
                            // published before the status becomes REPLAY, so status observers can
                            // already read the URL.
                            chats.clear()
                            _liveChat.value = chats
                            val detail = it["live_stream_detail"] as Map<String, Any>
                            val replay = detail["replay"] as Map<String, Any>
                            replay["url"]?.let { url ->
                                _replayUrl.value = url as String
                            }
                            _livestreamStatus.value = LiveStreamStatus.REPLAY
                        }

                        "pin_message" -> {
                            val payload = it["payload"]
                            if (payload != null) {
                                _pinnedMessage.value = pinnedMessageMapper.map((payload as Map<String, Any>))
                            }
                        }

                        "unpin_message" -> {
                            _pinnedMessage.value = null
                        }

                        "enable_entity" -> {
                            // Only a payload map with a String entity_id produces an event, always
                            // typed "product", and it is dropped if no enabledEntity collector is
                            // active.
                            val payload = it["payload"]
                            ((payload as? Map<*, *>)?.get("entity_id") as? String)?.let {
                                enabledEntityCallback?.onEntity(
                                    Entity("product", it)
                                )
                            }
                        }

                        "disable_entity" -> {
                            val payload = it["payload"]
                            ((payload as? Map<*, *>)?.get("entity_id") as? String)?.let {
                                disabledEntityCallback?.onEntity(
                                    Entity("product", it)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the LiveData right away; after a 3 second delay the launched coroutine connects and
     * then subscribes, which keeps consuming until the channel closes.
     */
    override fun getLiveMessages(coroutineScope: CoroutineScope): LiveData<List<ChatMessage>> {
        coroutineScope.launch {
            delay(3000)
            connectWebSocket()
            subscribeToWebSocket()
        }
        return _liveChat
    }

    /**
     * The returned list stays empty until setCurrentPlayback is called and fetched pages fill
     * hashMapMessages.
     */
    override fun getReplayChat(coroutineScope: CoroutineScope): LiveData<List<ChatMessage>> {
        coroutineScope.launch {
            fetchPastMessages()
        }
        return _replayChat
    }

    /**
     * For example, with chats holding messages at 3 and 7 and startTime 8, seeking to 5 removes 7
     * (as 7 >= 5), sets startTime to 4, scans seconds 4 and 5, then sets startTime to 6. A message
     * at exactly the playback second is removed and re-added by the scan.
     */
    private fun syncChatsUpTo(currentPlayback: Int): List<ChatMessage> {
        while (chats.size > 0 && chats.last().elapsedTime >= currentPlayback) {
            chats.removeAt(chats.size - 1)
            startTime = if (chats.isEmpty()) {
                0
            } else {
                chats.last().elapsedTime.toInt() + 1
            }
        }
        var time = startTime
        // If the same time repeats, startTime is already past it, so no messages are added.
        if (time <= currentPlayback) {
            while (true) {
                val message = hashMapMessages[time]
                message?.let {
                    chats.add(it)
                }
                if (time == currentPlayback) break
                time++
            }
        }
        startTime = currentPlayback + 1
        return chats
    }

    /**
     * Each page is stored and then, after a pause, the next page is fetched by a recursive call,
     * so the coroutine finishes only after the last page.
     */
    private suspend fun fetchPastMessages() {
        chatRemoteDataSource.getChats(liveStreamId, since).let {
            // The page cursor resets to 0.0 after the last page, so a later fetch of messages
            // starts from this value.
            since = it.nextPage?.since ?: 0.0
            for (message in it.items) {
                hashMapMessages[message.elapsedTime.toInt()] = message
            }
            delay(1000) // Pause between page requests
            if (it.nextPage != null) {
                fetchPastMessages()
            }
        }
    }

    /**
     * Unlike disconnectWebSocket, this has no interface override and is called from
     * getLiveMessages and refresh.
     */
    fun connectWebSocket() {
        websocketSource.connect()
    }

    override fun disconnectWebSocket() {
        websocketSource.disconnect()
    }

    /**
     * Subscription is not repeated here, because isSubscribed is already set after the first
     * getLiveMessages.
     */
    override fun refresh() {
        disconnectWebSocket()
        connectWebSocket()
    }

    override fun connect(payLoad: Map<String, Any?>) {
        websocketSource.send("connect", payLoad)
    }

    /**
     * A heart carries no fields, only the "heart" event name.
     */
    override fun sendHeart() {
        val payload = mutableMapOf<String, Any>()
        websocketSource.send("heart", payload)
    }

    /**
     * The caller's map is copied, and any message_id it holds is replaced with a fresh random
     * UUID.
     */
    override fun sendMessage(payload: Map<String, Any?>) {
        val mutablePayload = mutableMapOf<String, Any?>()
        mutablePayload.putAll(payload)
        val messageId = UUID.randomUUID()
        mutablePayload["message_id"] = messageId.toString()

        websocketSource.send("message", mutablePayload)
    }

    /**
     * The outcome arrives later through update_username_ok or update_username_error, which set
     * updateUsernameResult.
     */
    override fun updateUsername(payload: Map<String, Any?>) {
        val mutablePayload = mutableMapOf<String, Any?>()
        mutablePayload.putAll(payload)
        websocketSource.send("update_username", mutablePayload)
    }

    override fun prepareReplayActions(scope: CoroutineScope) {
        scope.launch {
            fetchPastActions()
        }
    }

    /**
     * LiveData.setValue must run on the main thread, and the new value triggers syncChatsUpTo
     * through _replayChat.
     */
    override fun setCurrentPlayback(time: Int) {
        currentPlayback.value = time
    }

    /**
     * Actions are keyed by their time truncated to an Int, so same-second actions keep only the
     * last one stored.
     */
    private suspend fun fetchPastActions() {
        chatRemoteDataSource.getActions(liveStreamId, actionsSince).let {
            actionsSince = it.nextPage?.since ?: 0.0

            for (action in it.items) {
                hashMapActions[action.time.toInt()] = action
            }
            delay(1000) // Pause between page requests
            if (it.nextPage != null) {
                fetchPastActions()
            }
        }
    }

    /**
     * Rewinding only happens when the top action is strictly later than currentTime. For example,
     * with actions at 2, 6 and 9 applied and a seek to 5, 9 and 6 are popped and undone. Then 2 is
     * popped and scanning restarts from second 2, which pushes and reapplies it, and
     * lastCheckedActionTime ends at 6.
     */
    override fun syncActionsUpTo(currentTime: Int) {
        if (actionStack.isNotEmpty() && actionStack.peek().time.toInt() > currentTime) {
            while (actionStack.isNotEmpty() && actionStack.peek().time.toInt() >= currentTime) {
                val action = actionStack.pop()
                when (action.type) {
                    "pin_message" -> {
                        _pinnedMessage.value = null
                    }
                    "unpin_message" -> {
                        // Undoing an unpin restores the text saved on that action's payload, or an
                        // empty message when it has none.
                        _pinnedMessage.value = PinnedMessage(action.payload.message ?: "")
                    }
                    "highlight_entity" -> {
                        _highlightEntity.value = null
                    }
                    "unhighlight_entity" -> {
                        _highlightEntity.value = Entity("product", action.payload.entityId)
                    }
                }
            }
            // The latest remaining action is popped so the forward scan below re-pushes and
            // reapplies it. An empty stack restarts the scan from second 0.
            lastCheckedActionTime =
                if (actionStack.isEmpty()) 0 else actionStack.pop().time.toInt()
        }
        var time = lastCheckedActionTime
        // Repeating the same time finds lastCheckedActionTime already past it, so nothing is
        // applied.
        if (time <= currentTime) {
            while (true) {
                val action = hashMapActions[time]
                if (action != null) {
                    actionStack.push(action)
                    when (action.type) {
                        "pin_message" -> {
                            action.payload.message?.let {
                                _pinnedMessage.value = PinnedMessage(it)
                            }
                        }
                        "unpin_message" -> {
                            _pinnedMessage.value = null
                        }
                        "highlight_entity" -> {
                            _highlightEntity.value = Entity("product", action.payload.entityId)
                        }
                        "unhighlight_entity" -> {
                            _highlightEntity.value = null
                        }
                    }
                }
                if (time == currentTime) break
                time += 1
            }
        }
        // The next forward call starts one second after this time, so each second's action is
        // applied once.
        lastCheckedActionTime = currentTime + 1
    }

    /**
     * Each access builds a new cold flow, and collecting it installs the callback that
     * enable_entity events call.
     */
    override val enabledEntity: Flow<Entity>
        get() = callbackFlow {
            enabledEntityCallback = object : EntityCallback {
                override fun onEntity(entity: Entity) {
                    // trySendBlocking can block the event loop's thread while the flow's buffer is
                    // full.
                    trySendBlocking(entity)
                }
            }
            awaitClose {
                enabledEntityCallback = null
            }
        }

    override val disabledEntity: Flow<Entity>
        get() = callbackFlow {
            // Works like enabledEntity, but disable_entity events feed it.
            disabledEntityCallback = object : EntityCallback {
                override fun onEntity(entity: Entity) {
                    trySendBlocking(entity)
                }
            }
            awaitClose {
                disabledEntityCallback = null
            }
        }

    /**
     * Implemented only by the callbackFlow builders above, which bridge websocket events into
     * their flows.
     */
    interface EntityCallback {
        fun onEntity(entity: Entity)
    }
}
