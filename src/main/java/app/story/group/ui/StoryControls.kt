/*
 * Holds the callbacks, pager, dimensions and current group item shared by the story controls. The
 * lateinit callbacks must be assigned before they are read, or Kotlin throws
 * UninitializedPropertyAccessException; the nullable ones may stay unset and are null by default.
 */
package app.story.group.ui

import app.peltedor.data.DaldeLiaItem
import kotlin.properties.Delegates

internal class StoryControls {
    var tapHandler: TapHandler? = null
    var onStoryStart: (() -> Unit)? = null
    var onStoryEnd: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onProgressChange: ((Float) -> Unit)? = null
    var onSwipeUp: ((Pair<Float, Float>) -> Unit)? = null
    lateinit var onNextClick: () -> Unit
    lateinit var onPreviousClick: (Boolean) -> Unit
    lateinit var onSeekForward: () -> Unit
    lateinit var onSeekBackward: () -> Unit
    lateinit var onPause: () -> Unit
    lateinit var onUserTouchEnded: () -> Unit
    lateinit var onSwipeHorizontal: () -> Unit
    lateinit var onSwipeDownComplete: () -> Unit
    lateinit var onSwipeDownCancel: () -> Unit
    lateinit var onSwipeDownMove: (Float) -> Unit
    var onResume: (() -> Unit)? = null
    var onTimeUpdate: (() -> Unit)? = null
    lateinit var onToggleControls: () -> Unit
    var onStoryPause: (() -> Unit)? = null
    var onLoadingChanged: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var pager: StoryPager? = null
    /**
     * Stays 0 to 0 until a caller assigns real dimensions.
     */
    var dimensions: Pair<Int, Int> = 0 to 0
    internal var peltedorGroupItem: DaldeLiaItem? by Delegates.observable<DaldeLiaItem?>(null) { _, _, _ -> }

    /**
     * Removes every pending callback and message on the pager's handler and detaches its time and
     * end listeners; it does nothing when no pager is set.
     */
    fun release() {
        pager?.handler?.removeCallbacksAndMessages(null)
        pager?.onTimeUpdate = null
        pager?.onStoryEnd = null
    }
}
