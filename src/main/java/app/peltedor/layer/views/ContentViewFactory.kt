/*
 * Creates a new PlaybackProgressTicker bound to the given video view each time it is invoked.
 */
package app.peltedor.layer.views

internal class ContentViewFactory(private val videoView: VideoPlayerView) : () -> Runnable {
    override fun invoke(): Runnable {
        return PlaybackProgressTicker(videoView)
    }
}
