package app.peltedor.layer.views

import android.content.Context
import android.widget.FrameLayout

/**
 * A layer drawn over a story: it follows the story's pause, resume and seeks, is placed within
 * the story's safe frame and is released by reset.
 */
abstract class BaseLayerView(context: Context) : FrameLayout(context) {
    abstract fun pause()

    abstract fun resume()

    abstract fun seekForward()

    abstract fun seekBack()

    abstract fun seekToPercent(seekToPercent: Int)

    abstract fun onSafeFrame(safeFrame: SafeFrame)

    abstract fun reset()
}
