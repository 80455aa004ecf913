package app.story.group.ui

internal abstract class TapHandler(open val controller: StoryControls) {
    abstract fun onTap(clickCoordinates: Pair<Float, Float>)
    abstract fun onSeekTap(clickCoordinates: Pair<Float, Float>)

    open fun pause() {
        controller.onPause.invoke()
    }

    /**
     * Touch end is signalled before resume, so its listener runs first.
     */
    /**
     * A double tap seeks, like a tap in seek mode.
     */
    open fun onDoubleClick(clickCoordinates: Pair<Float, Float>) {
        onSeekTap(clickCoordinates)
    }

    /**
     * Holding the story pauses it until the finger is lifted (onTouchUp).
     */
    open fun onLongPress() {
        pause()
    }

    open fun onTouchUp() {
        resume()
    }

    open fun resume() {
        controller.onUserTouchEnded.invoke()
        controller.onResume?.invoke()
    }
}
