/*
 * Handles taps in seek mode. A plain tap toggles the controls. A seek tap, including a double tap
 * routed through the base class, seeks backward or forward depending on the screen half.
 */
package app.story.group.ui

import app.story.group.util.DensityUtils

internal class SeekTapHandler(private val controller3: StoryControls) :
    TapHandler(controller3) {
    override fun onTap(clickCoordinates: Pair<Float, Float>) {
        controller3.onToggleControls.invoke()
    }

    override fun onSeekTap(clickCoordinates: Pair<Float, Float>) {
        // The left half seeks backward and the right half seeks forward, swapped under RTL.
        if (clickCoordinates.first < controller3.dimensions.first / 2) {
            // With a width of 1080, x = 300 picks onSeekBackward under LTR and onSeekForward under
            // RTL.
            val invoke =
                if (DensityUtils.isRtl()) controller3.onSeekForward else controller3.onSeekBackward
            invoke.invoke()
        } else {
            val invoke =
                if (DensityUtils.isRtl()) controller3.onSeekBackward else controller3.onSeekForward
            invoke.invoke()
        }
    }
}
