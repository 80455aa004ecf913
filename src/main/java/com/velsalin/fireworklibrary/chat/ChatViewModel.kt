/*
 * Holds chat screen state as LiveData and forwards user actions to ChatRepository. Two private
 * focus flags are merged into focusEditText. updateUsernameResult mirrors the repository result
 * and closes the edit dialog on a null or blank result. getMessages picks a live or replay message
 * source from the stream status. onTimeChanged drives replay syncing once per whole bucket of
 * playback time, and onCleared disconnects the repository's websocket.
 */
package com.velsalin.fireworklibrary.chat

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velsalin.fireworklibrary.chat.data.ChatRepository
import com.velsalin.fireworklibrary.data.model.ChatMessage
import com.velsalin.fireworklibrary.livestream.data.model.Livestream
import com.velsalin.fireworklibrary.models.LiveStreamStatus

class ChatViewModel(
    private val chatRepository: ChatRepository
) : ViewModel() {

    val username = chatRepository.username

    val updateUsernameResult = MediatorLiveData<String?>().apply {
        addSource(chatRepository.updateUsernameResult) { result ->
            value = result
            // Closing the dialog also clears dialogUsernameText through setShowEditUsernameDialog.
            if (result.isNullOrBlank())
                setShowEditUsernameDialog(false)
        }
    }

    /**
     * No time divided by 1000 can equal Int.MIN_VALUE, so the first onTimeChanged call always
     * reaches the repository.
     */
    private var currentTime = Int.MIN_VALUE

    private val _chatText = MutableLiveData<String?>()
    val chatText = _chatText

    private val _showEmoji = MutableLiveData(false)
    val showEmoji: LiveData<Boolean> = _showEmoji

    private val _messageSent = MutableLiveData(false)
    val messageSent: LiveData<Boolean> = _messageSent

    private val _showEditUsernameDialog = MutableLiveData(false)
    val showEditUsernameDialog = _showEditUsernameDialog

    private val _dialogUsernameText = MutableLiveData<String?>()
    val dialogUsernameText = _dialogUsernameText

    private val _chatFocus = MutableLiveData(false)
    private val _editUsernameFocus = MutableLiveData(false)

    // True while either the chat input or the username input has focus
    private val _focusEditText = MediatorLiveData<Boolean>().apply {
        // A mediator receives one source at a time, so these locals keep the latest value of the
        // other flag.
        var chatFocus = false
        var editUsernameFocus = false
        addSource(_chatFocus) {
            chatFocus = it
            updateFocusState(this, chatFocus, editUsernameFocus)
        }
        addSource(_editUsernameFocus) {
            editUsernameFocus = it
            updateFocusState(this, chatFocus, editUsernameFocus)
        }
    }

    val focusEditText = _focusEditText

    fun onSendClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val messageValue = _chatText.value
        val params = mapOf("text" to messageValue)
        sendMessage(params)
        // The input is cleared after the text is handed to sendMessage, even if it was null.
        _chatText.value = null
    }

    fun onUpdateUsernameClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        chatRepository.updateUsername(
            mapOf(
                ChatConst.USERNAME to _dialogUsernameText.value
            )
        )
    }

    fun setChatFocus(focused: Boolean) {
        _chatFocus.value = focused
    }

    fun setChatText(text: String?) {
        _chatText.value = text
    }

    fun onTimeChanged(time: Int) {
        // Integer division by 1000 groups times into buckets. Inputs of 12345 and 12999 both give
        // 12, so the repository is called once; 13000 gives 13 and triggers the calls again.
        val newTime = time / 1000
        if (currentTime != newTime) {
            currentTime = newTime
            chatRepository.setCurrentPlayback(currentTime)
            chatRepository.syncActionsUpTo(currentTime)
        }
    }

    fun setDialogUsernameText(text: String?) {
        _dialogUsernameText.value = text
    }

    fun setEditUsernameFocus(focused: Boolean) {
        _editUsernameFocus.value = focused
    }

    fun setShowEditUsernameDialog(show: Boolean) {
        _showEditUsernameDialog.value = show
        if (show)
            // Opening prefills the dialog with the current username, and closing empties it.
            _dialogUsernameText.value = username.value
        else
            _dialogUsernameText.value = null
    }

    fun setShowEmoji(show: Boolean) {
        _showEmoji.value = show
    }

    override fun onCleared() {
        chatRepository.disconnectWebSocket()
        super.onCleared()
    }

    fun getMessages(
        stream: Livestream
    ): LiveData<List<ChatMessage>>? {
        // Statuses outside both groups return null, so the caller gets no message source.
        val chatMessages = when (stream.status) {
            LiveStreamStatus.ACTIVE,
            LiveStreamStatus.IDLE,
            LiveStreamStatus.PAUSED ->
                chatRepository.getLiveMessages(viewModelScope)

            LiveStreamStatus.COMPLETED,
            LiveStreamStatus.REPLAY -> {
                // Replay actions are prepared before the replay chat LiveData is requested.
                chatRepository.prepareReplayActions(viewModelScope)
                chatRepository.getReplayChat(viewModelScope)
            }

            else -> null
        }
        return chatMessages
    }

    fun sendHeart() {
        chatRepository.sendHeart()
    }

    fun refresh() {
        chatRepository.refresh()
    }

    fun sendMessage(params: Map<String, Any?>) {
        chatRepository.sendMessage(params)
        _messageSent.value = true
    }

    private fun updateFocusState(
        focusState: MediatorLiveData<Boolean>,
        chatFocus: Boolean,
        editUsernameFocus: Boolean
    ) {
        focusState.value = chatFocus || editUsernameFocus
    }
}
