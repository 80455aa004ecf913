/*
 * Handles taps in normal playback. A tap on one half of the screen steps to the previous or next
 * story, and the halves swap under right-to-left layouts. Seek taps, including double taps routed
 * through the base class, do the same. Pause and resume also toggle the controls' visibility.
 */
package app.story.group.ui

import app.story.group.util.DensityUtils

internal class DefaultTapHandler(private val controller2: StoryControls) :
    TapHandler(controller2) {
    override fun onTap(clickCoordinates: Pair<Float, Float>) {
        // The split is at half of dimensions.first; with a width of 1080, x = 400 is the left
        // half, which means previous under LTR.
        if (clickCoordinates.first < controller2.dimensions.first / 2) {
            if (DensityUtils.isRtl()) {
                controller2.onNextClick()

            } else {
                controller2.onPreviousClick(true)
            }
        } else {
            if (DensityUtils.isRtl()) {
                controller2.onPreviousClick(true)
            } else {
                controller2.onNextClick()
            }
        }
    }

    override fun pause() {
        super.pause()
        controller2.onToggleControls.invoke()
    }

    override fun resume() {
        super.resume()
        controller2.onToggleControls.invoke()
    }

    override fun onSeekTap(clickCoordinates: Pair<Float, Float>) {
        if (clickCoordinates.first < controller2.dimensions.first / 2) {
            if (DensityUtils.isRtl()) {
                controller2.onNextClick()
            } else {
                controller2.onPreviousClick(true)
            }
        } else {
            if (DensityUtils.isRtl()) {
                controller2.onPreviousClick(true)
            } else {
                controller2.onNextClick()
            }
        }
    }
}
