/*
 * Holds player UI state for a feed of videos as LiveData: a mute flag mirrored onto the device
 * music stream, swipe enablement, the current index, and two derived flags built with
 * MediatorLiveData. closePlayer combines the feed-over flag with the current index against
 * feedSize, and displayToolTip combines whether the tooltip was shown with the video type. Mute
 * changes go through setMute, toggleMute or setMuteForContext, each of which adjusts STREAM_MUSIC
 * and then updates isMute. onVolumeChanged, fed by the nested observer, keeps isMute in step with
 * the hardware volume. setMute records the state before its first change so restoreVolume can
 * return to it later.
 */
package com.velsalin.fireworklibrary

import android.app.Application
import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Build
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class PlaybackViewModel(application: Application): AndroidViewModel(application) {

    // Player + Volume/Mute control
    private val _isMute = MutableLiveData<Boolean>()
    val isMute: MutableLiveData<Boolean> = _isMute
    /**
     * Mute state captured by the first setMute change since the last restore; restoreVolume
     * reapplies it and clears it back to null.
     */
    private var lastVolumeState: Boolean? = null
    /**
     * Stays -1 until onVolumeChanged records the first reading.
     */
    var lastVolume: Int = -1

    // Swipe control
    private val _swipeEnabled = MutableLiveData<Boolean>(true)
    val swipeEnabled: MutableLiveData<Boolean> = _swipeEnabled

    // Feed control
    private val _feedOver = MutableLiveData<Boolean>(false)
    val feedOver: MutableLiveData<Boolean> = _feedOver

    // Player state
    private val _currentIndex = MutableLiveData<Int>(-1)
    val currentIndex: LiveData<Int> = _currentIndex
    private var feedSize = 10

    private val _closePlayer = MediatorLiveData<Boolean>()
    /**
     * Emits true only after both sources have delivered a value and the feed is over with the
     * index at or past feedSize. With feedSize 10, feed over and index 10 gives true, while index
     * 9 gives false.
     */
    val closePlayer: MediatorLiveData<Boolean> = _closePlayer.apply {
        // Local copies of the latest source values. feedSize is read from the class at each
        // evaluation, so setFeedSize only affects later evaluations.
        var feedOver: Boolean? = null
        var currentIndex: Int? = null

        //Used to update the value of the mediator, when it is evaluated that the player is over.
        fun updateFeedOver() {
            feedOver?.let {
                currentIndex?.let {
                    _closePlayer.value = ((feedOver == true) && ((currentIndex ?: 0) >= feedSize))
                }
            }
        }

        this.addSource(_feedOver) {
            feedOver = it
            updateFeedOver()
        }
        this.addSource(_currentIndex) {
            currentIndex = it
            updateFeedOver()
        }
    }

    // Tooltips

    // Whether the tooltip was already displayed for the current video. Defaults to true.
    private val _tooltipAlreadyDisplayed = MutableLiveData<Boolean>(true)

    // Video Type of the current video.
    private val _videoType = MutableLiveData<String>()

    private val _displayTooltip = MediatorLiveData<Boolean>()
    /**
     * Emits true only when the tooltip has not been shown yet and the video type is null or
     * "frameless". Nothing is emitted until a video type has been set.
     */
    val displayToolTip: LiveData<Boolean> = _displayTooltip.apply {
        var displayed: Boolean? = null
        // "NOT_SET" marks that _videoType has not emitted yet, because null is a meaningful type
        // here that allows the tooltip.
        var videoType: String? = "NOT_SET"

        //Used to update the value of the mediator, when it is evaluated that the tooltip should be displayed or not.
        fun updateDisplayTooltip() {
            if (displayed != null && videoType != "NOT_SET") {
                if (displayed == false) {
                    // Tooltip should be displayed for this video. Display it only if it is relveant to the video type
                    this.value = (videoType == null || videoType == "frameless")
                } else {
                    // The tooltip was already shown. With the default of true, the result is false
                    // as soon as a video type arrives.
                    this.value = false
                }
            }
        }


        this.addSource(_tooltipAlreadyDisplayed) {
            displayed = it
            updateDisplayTooltip()
        }

        this.addSource(_videoType) {
            videoType = it
            updateDisplayTooltip()
        }
    }

    fun setFeedOver(value: Boolean) {
        _feedOver.value = value
    }

    fun setCurrentIndex(value: Int) {
        _currentIndex.value = value
    }

    /**
     * Unlike setMute, this always applies the change to the music stream, even when isMute already
     * holds that value, and it does not record lastVolumeState.
     */
    fun setMuteForContext(context: Context, mute: Boolean) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (mute) {
            // ADJUST_MUTE and ADJUST_UNMUTE exist from API 23 (M); older devices use setStreamMute
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
        }
        _isMute.value = mute
    }

    fun setMute(mute: Boolean, audioManager: AudioManager) {
        // No-op when the state already matches, so repeated calls neither touch the stream nor
        // record a state.
        if (_isMute.value == mute) return

        // Only the first change since the last restore is recorded. If isMute had no value yet,
        // null is stored and restoreVolume will then do nothing.
        if (lastVolumeState == null) {
            lastVolumeState = _isMute.value
        }

        if (mute) { // mute
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
            _isMute.value = true
        } else {
            // unmute
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
            _isMute.value = false
        }
    }

    /**
     * Flips the current state; a null isMute counts as unmuted, so the first toggle mutes. Does
     * not record lastVolumeState.
     */
    fun toggleMute(audioManager: AudioManager) {
        if (_isMute.value == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_UNMUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
            _isMute.value = false
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_MUTE,
                    0
                )
            } else {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true)
            }
            _isMute.value = true
        }
    }

    /**
     * Reads the current music stream volume on each content change and passes it to
     * onVolumeChanged. playbackViewModel and context must be assigned before the first onChange,
     * or the lateinit access throws.
     */
    class SettingsContentObserver protected constructor() :
        ContentObserver(null) {
        lateinit var playbackViewModel: PlaybackViewModel
        lateinit var context: Context

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC)
            playbackViewModel.onVolumeChanged(currentVolume)
        }
    }

    /**
     * A volume of 0 marks the player muted. Any positive volume marks it unmuted, writing only
     * when isMute is not already false. lastVolume stores the reading in every case.
     */
    fun onVolumeChanged(currentVolume: Int) {
        if (currentVolume == 0) {
            _isMute.value = true
        } else if (currentVolume > 0 && _isMute.value != false) {
            _isMute.value = false
        }
        lastVolume = currentVolume
    }

    fun setLastVolumeState(muted: Boolean?) {
        lastVolumeState = muted
    }

    fun setTooltipAlreadyDisplayed(value: Boolean) {
        _tooltipAlreadyDisplayed.value = value
    }

    fun setVideoType(videoType: String?) {
        _videoType.value = videoType
    }

    fun disableSwipe() {
        _swipeEnabled.value = false
    }

    /**
     * Returns the stream to the state recorded by setMute, then clears the record so that a second
     * call does nothing.
     */
    fun restoreVolume(audioManager: AudioManager) {
        lastVolumeState?.let {
            setMute(it, audioManager)
            setLastVolumeState(null)
        }
    }

    /**
     * Sets the index threshold that closePlayer compares against; the default is 10.
     */
    fun setFeedSize(size: Int) {
        feedSize = size
    }
}

fun setSelected(v: View, isSelected: Boolean) {
    v.isSelected = isSelected
}
