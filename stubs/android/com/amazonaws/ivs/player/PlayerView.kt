// Stand-in for com.amazonaws.ivs.player.PlayerView of the Amazon IVS player SDK (served as 1.16.0, but its player
// runs on the SDK's Android native libraries, which the JVM host can't load): the view that holds a player. The renderer is not rebuilt, so the view shows only its
// black background; it owns a plain MediaPlayer and keeps the control and resize settings.
package com.amazonaws.ivs.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val player: Player = MediaPlayer(context)

    private var controls = true
    private var resize = ResizeMode.FIT

    init {
        setBackgroundColor(Color.BLACK)
    }

    fun setControlsEnabled(enabled: Boolean) {
        controls = enabled
    }

    fun setResizeMode(mode: ResizeMode) {
        resize = mode
        requestLayout()
    }
}
