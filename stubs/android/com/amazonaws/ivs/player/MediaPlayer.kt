// Stand-in for com.amazonaws.ivs.player.MediaPlayer of the Amazon IVS player SDK (served as 1.16.0, but its player
// runs on the SDK's Android native libraries, which the JVM host can't load). A plain player: no stream is fetched and nothing is decoded or rendered. It keeps the
// loaded source, the state and a playback clock, and reports state changes and seeks to its
// listeners on the main thread, as the real player does.
package com.amazonaws.ivs.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class MediaPlayer(context: Context) : Player {

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<Player.Listener>()
    private var source: Uri? = null
    private var released = false

    /** Position when the clock last stopped, and the time it started running again. */
    private var basePosition = 0L
    private var startedAt = 0L

    private var state: Player.State = Player.State.IDLE

    override val position: Long
        get() = if (state == Player.State.PLAYING) {
            basePosition + (SystemClock.elapsedRealtime() - startedAt)
        } else {
            basePosition
        }

    override fun load(uri: Uri) {
        if (released) return
        source = uri
        basePosition = 0L
        changeState(Player.State.READY)
    }

    override fun play() {
        if (released || source == null || state == Player.State.PLAYING) return
        startedAt = SystemClock.elapsedRealtime()
        changeState(Player.State.PLAYING)
    }

    override fun pause() {
        if (released || state != Player.State.PLAYING) return
        basePosition = position
        changeState(Player.State.READY)
    }

    override fun seekTo(position: Long) {
        if (released || source == null) return
        basePosition = maxOf(position, 0L)
        startedAt = SystemClock.elapsedRealtime()
        val reached = basePosition
        handler.post { listeners.toList().forEach { it.onSeekCompleted(reached) } }
    }

    override fun release() {
        if (released) return
        basePosition = position
        released = true
        source = null
        state = Player.State.IDLE
        listeners.clear()
        handler.removeCallbacksAndMessages(null)
    }

    override fun addListener(listener: Player.Listener) {
        if (!released && listener !in listeners) listeners.add(listener)
    }

    private fun changeState(newState: Player.State) {
        if (state == newState) return
        state = newState
        handler.post { listeners.toList().forEach { it.onStateChanged(newState) } }
    }
}
