/*
 * Holds the control layout and its hide state, and fades the layout out or in over 400 ms.
 * Subclasses supply progress, play state, seek segments and the auto-hide timer.
 */
package app.vod.controls

import android.view.View
import android.view.ViewGroup
import app.vod.controls.VodControls.HideState

internal abstract class VodControlBase(val layout: ViewGroup) {

    var hideState: HideState = HideState.NotHiding
    open fun fadeOut() {
        layout.animate().cancel()
        layout.animate().alpha(0f)
            .setDuration(400L)
            .withStartAction {
                hideState = HideState.NotShowing
            }
            .withEndAction {
                layout.visibility = View.GONE
            }
    }

    open fun fadeIn() {
        // Cancelling a running fade-out also drops its end action, so the layout is not set to
        // GONE after it has reappeared.
        layout.animate().cancel()
        layout.animate().alpha(1f)
            .setDuration(400L)
            .withStartAction {
                hideState = HideState.NotHiding
                layout.visibility = View.VISIBLE
            }
    }

    internal abstract fun updateProgress(currentPosition: Long?, duration: Long?)

    internal abstract fun setSeekParts(parts: List<Pair<Int, Float>>)

    internal abstract fun showPlaying()

    internal abstract fun showPaused()

    internal abstract fun scheduleAutoHide()

    internal abstract fun cancelAutoHide()
}
