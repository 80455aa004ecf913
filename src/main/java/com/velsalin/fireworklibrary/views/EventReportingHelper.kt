package com.velsalin.fireworklibrary.views

import android.content.Context
import android.media.AudioManager
import com.velsalin.fireworklibrary.FwSDK

/**
 * What the player reports about the device with its events.
 */
object EventReportingHelper {
    /**
     * Playback is muted when the media volume is 0. Before the SDK is initialized it counts as
     * not muted.
     */
    fun isMuted(): Boolean {
        val audioManager = FwSDK.context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            ?: return false
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0
    }
}
