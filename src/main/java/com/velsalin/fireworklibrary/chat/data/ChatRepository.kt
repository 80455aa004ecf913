/*
 * Declares what a stream's chat offers its callers. State comes as LiveData: the pinned message,
 * replay URL, viewer and heart counts, highlighted entity, username, rename result and stream
 * status. Entity enable and disable events come as Flows. Live chat and replayed chat are separate
 * reads, each taking the caller's CoroutineScope. Replay also needs prepareReplayActions, followed
 * by the current playback time through setCurrentPlayback and syncActionsUpTo.
 */
package com.velsalin.fireworklibrary.chat.data

import androidx.lifecycle.LiveData
import com.velsalin.fireworklibrary.data.Entity
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.data.model.PinnedMessage
import com.velsalin.fireworklibrary.models.LiveStreamStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Chat and host actions of one live stream: live over the websocket, or replayed in step with
 * the recording.
 */
interface ChatRepository {
    val pinnedMessage: LiveData<PinnedMessage?>
    val replayUrl: LiveData<String>
    val viewerCount: LiveData<Int>
    val heartCount: LiveData<Int>
    val highlightEntity: LiveData<Entity?>
    val unhighlightEntity: LiveData<Entity?>
    val username: LiveData<String>
    val updateUsernameResult: LiveData<String>
    val livestreamStatus: LiveData<LiveStreamStatus>
    /**
     * These two are Flows rather than LiveData, so their values reach collectors instead of being
     * held for observers.
     */
    val enabledEntity: Flow<Entity>
    val disabledEntity: Flow<Entity>

    /**
     * Both reads take the caller's scope and return the message list as LiveData.
     */
    fun getLiveMessages(coroutineScope: CoroutineScope): LiveData<List<ChatMessage>>

    fun getReplayChat(coroutineScope: CoroutineScope): LiveData<List<ChatMessage>>

    fun disconnectWebSocket()

    fun refresh()

    fun connect(payLoad: Map<String, Any?>)

    fun sendHeart()

    fun sendMessage(payload: Map<String, Any?>)

    fun updateUsername(payload: Map<String, Any?>)

    fun prepareReplayActions(scope: CoroutineScope)

    fun setCurrentPlayback(time: Int)

    fun syncActionsUpTo(currentTime: Int)
}
