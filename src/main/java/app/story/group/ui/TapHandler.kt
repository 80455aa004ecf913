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
    open fun resume() {
        controller.onUserTouchEnded.invoke()
        controller.onResume.invoke()
    }
}
