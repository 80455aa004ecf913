// Stand-in for com.amazonaws.ivs.player.Player of the Amazon IVS player SDK (served as 1.16.0, but its player
// runs on the SDK's Android native libraries, which the JVM host can't load), with the members the video SDK calls. MediaPlayer is the plain implementation.
package com.amazonaws.ivs.player

import android.net.Uri
import java.nio.ByteBuffer

interface Player {

    /** Playback position in milliseconds. */
    val position: Long

    fun load(uri: Uri)
    fun play()
    fun pause()
    fun seekTo(position: Long)
    fun release()
    fun addListener(listener: Listener)

    enum class State { IDLE, READY, BUFFERING, PLAYING, ENDED }

    abstract class Listener {
        abstract fun onCue(cue: Cue)
        abstract fun onDurationChanged(duration: Long)
        abstract fun onStateChanged(state: State)
        abstract fun onError(exception: PlayerException)
        abstract fun onRebuffering()
        abstract fun onSeekCompleted(position: Long)
        abstract fun onVideoSizeChanged(width: Int, height: Int)
        abstract fun onQualityChanged(quality: Quality)
        open fun onAnalyticsEvent(name: String, properties: String) {}
        open fun onMetadata(mediaType: String, data: ByteBuffer) {}
    }
}
